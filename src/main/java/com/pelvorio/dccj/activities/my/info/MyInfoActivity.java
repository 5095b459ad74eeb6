/*
 * Shows the signed-in user's profile (avatar, masked phone number and, when an ID card number is
 * on record, name and card number) and lets the user change the avatar or log out. onCreate fills
 * the verified section once, while onResume reloads the avatar and phone number and reinstalls the
 * menu listeners each time the screen comes back. The gallery and camera paths both write to one
 * file whose Uri is kept in photoUri. The camera result is passed on to a crop screen that reuses
 * request code PIC_FROM_LOCALPHOTO, so both paths end in the same branch of onActivityResult,
 * which decodes that file into the avatar.
 */
package com.pelvorio.dccj.activities.my.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.elvevex.android.widgets.LKToast;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.activities.bases.UserinfoActivity;
import com.pelvorio.dccj.enums.FragmentPositionEnum;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.BaseUrls;
import com.pelvorio.dccj.utils.BitmapUtils;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.widgets.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MyInfoActivity extends UserinfoActivity
{

	// 显示头像
	@Bind(R.id.profile_image_myinfo)
	CircleImageView imageView;

	// 选择照片的菜单
	@Bind(R.id.photo_buttons_info)
	RelativeLayout photoBtns;

	// 从本地
	@Bind(R.id.click_local)
	Button clickBtnLocal;

	// 拍照
	@Bind(R.id.click_camera)
	Button clickBtnCamera;


	/**
	 * These are the request codes that onActivityResult switches on. PIC_FROM_LOCALPHOTO is also
	 * used for the crop that follows a camera shot.
	 */
	private final int PIC_FROM_CAMERA = 1; // 相机拍摄
	private final int PIC_FROM_LOCALPHOTO = 0; // 本地相簿

	// 拍照保存的位置
	private Uri photoUri;

	// 已实名认证信息区域
	@Bind(R.id.confirmedView)
	View confirmedView;

	// 手机号
	@Bind(R.id.telText)
	TextView telText;

	// 用户姓名
	@Bind(R.id.userName)
	TextView userName;

	// 用户身份证
	@Bind(R.id.userCard)
	TextView userCard;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		ButterKnife.bind(this);

		// The verified section is filled only here, so it is not refreshed on resume; with a blank
		// card number it keeps its layout visibility.
		if (LKStringUtils.isNotBlank(UserInfo.idcard_no)) {
			confirmedView.setVisibility(View.VISIBLE);
			userName.setText(UserInfo.name);
			userCard.setText(UserInfo.idcard_no);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		initial();
	}

	private void initial()
	{
		// A non-empty head_img URL wins over the locally stored bitmap; if both are absent the
		// current image is left unchanged.
		Bitmap bitmap = BitmapUtils.getLoacalHeadImg();
		if (!UserInfo.head_img.equals("")) {
			setImageByUrl(imageView, UserInfo.head_img); // 图片资源URL
		}
		else {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}

		if (!"".equals(UserInfo.verify_mobile)) {
			// This masks characters 3 to 6, so "13812345678" becomes "138****5678"; the number
			// must have at least 7 characters or substring throws.
			telText.setText(UserInfo.verify_mobile.substring(0, 3) + "****" + UserInfo.verify_mobile.substring(7));
		}

		/* 选择照片菜单 */
		View.OnTouchListener touchListenr = new View.OnTouchListener()
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				photoBtns.setVisibility(View.GONE);
				return true;
			}
		};
		photoBtns.setOnTouchListener(touchListenr);
		clickBtnLocal.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The picker is started first and the menu is hidden afterwards; the camera button
				// follows the same order.
				doHandlerPhoto(PIC_FROM_LOCALPHOTO); // 本地相册
				photoBtns.setVisibility(View.GONE);
			}
		});
		clickBtnCamera.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				doHandlerPhoto(PIC_FROM_CAMERA); // 拍照
				photoBtns.setVisibility(View.GONE);
			}
		});
	}

	public void myImageCodeClicked(View v)
	{
		startWebActivity(this, "我的二维码", BaseUrls.chonghuiHtml + "/personalCode.html?userId=" + UserInfo.member_id);
	}

	// ---选择图像---
	public void photoClicked(View v)
	{
		// This toggles the photo menu: a hidden menu is shown and a visible one is hidden.
		if (photoBtns.getVisibility() == View.GONE) {
			photoBtns.setVisibility(View.VISIBLE);
		}
		else {
			photoBtns.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.toAccountSecurity)
	public void toAccountSecurity()
	{
		Intent intent = new Intent(this, AccountSecurityActivity.class);
		startActivity(intent);
	}

	public void concelClicked(View v)
	{
		photoBtns.setVisibility(View.GONE);
	}

	/**
	 * 处理图片
	 */
	private void doHandlerPhoto(int type)
	{
		try {
			// 保存地址设置
			File pictureFileDir = new File(Environment.getExternalStorageDirectory(), "/upload");
			if (!pictureFileDir.exists()) {
				pictureFileDir.mkdirs();
			}
			File picFile = new File(pictureFileDir, "upload.jpeg");
			// The file is created up front so the Uri handed to the other app points at an
			// existing file.
			if (!picFile.exists()) {
				picFile.createNewFile();
			}
			// photoUri is set before either intent starts, because onActivityResult and the crop
			// step read it later.
			photoUri = Uri.fromFile(picFile);

			if (type == PIC_FROM_LOCALPHOTO) { // 本地相簿
				// This opens the content picker with the crop extras, asking for the cropped
				// result to be saved to photoUri.
				Intent intent = getCropImageIntent();
				startActivityForResult(intent, PIC_FROM_LOCALPHOTO);
			}
			else
			{ // 拍照
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera is asked to write the full photo into photoUri instead of returning a
				// thumbnail.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(cameraIntent, PIC_FROM_CAMERA);
			}
		}
		catch (Exception e)
		{
			// If preparing the file fails, the error is logged and shown, and no picker or camera
			// is started.
			Log.e("com.elvevex", "处理图片出现错误", e);
			LKToast.showError();
		}
	}

	/**
	 * 返回Action_Pick为ACTION_GET_CONTENT的Intent
	 * 
	 * @return
	 */
	public Intent getCropImageIntent()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		setIntentParams(intent);
		return intent;
	}

	/**
	 * 打开系统自带裁剪图片应用
	 */
	private void cropImageUriByTakePhoto()
	{
		// The crop action reads and writes the same file, photoUri. Its result comes back under
		// PIC_FROM_LOCALPHOTO, so the decode branch handles it.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/*");
		setIntentParams(intent);
		startActivityForResult(intent, PIC_FROM_LOCALPHOTO);
	}

	/**
	 * 设置公共参数
	 */
	private void setIntentParams(Intent intent)
	{
		// These extras ask for a square 600x600 JPEG saved to photoUri. Since return-data is
		// false, the result handler reads the file and not the intent's data.
		intent.putExtra("crop", "true"); // 发送裁剪信号
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 600); // 裁剪图片大小
		intent.putExtra("outputY", 600);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 保存格式
	}

	/**
	 * 对图片进行处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 取消相册或相机时头像不变
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case PIC_FROM_LOCALPHOTO: // 在相册里面选择好相片之后调回到现在的这个activity中
				try {
					// If the file cannot be decoded, decodeUriAsBitmap gives null and the avatar
					// is cleared.
					if (photoUri != null) {
						Bitmap bitmap = decodeUriAsBitmap(photoUri); // decode bitmap
						imageView.setImageBitmap(bitmap);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case PIC_FROM_CAMERA: // 相机拍照返回

				// This only starts the crop screen; the avatar changes when that screen returns.
				try {
					// 裁剪
					cropImageUriByTakePhoto();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				break;

			default:
				break;
		}
	}

	// 解码
	private Bitmap decodeUriAsBitmap(Uri uri)
	{
		Bitmap bitmap = null;
		try {
			// The content resolver opens file Uris as well as content Uris. On an IOException the
			// method returns null.
			InputStream in = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	public void logoutClick(View v)
	{
		// Logout clears the in-memory user, then the stored user info and the gesture password,
		// then sends MainActivity to its home tab and clears its "my" fragment before closing this
		// screen.
		UserInfo.clearUserInfo();
		DccjSharedPreferences.removeDccjUserInfo();
		LKGestureSharedPreferences.removeLKGesturePwd();

		MainActivity.switchTo(FragmentPositionEnum.HOME, true);
		MainActivity.clearMyFragment();

		finish();
	}
}
