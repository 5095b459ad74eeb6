/*
 * Shows the home screen: a scrolling banner, a row of shortcut buttons, three recommended cars and
 * up to two financing products. onCreateView binds the layout, finds the child views of the two
 * financing cards, adds MyBarBtns.MAX_CNT empty button slots and calls initDatas. initDatas fires
 * three independent LKVolleyInvoke requests, and their success handlers fill the views and the
 * shared fields urlStrs, bannerDatas, infos and the bId/bType pairs. onResume refills the button
 * slots from saved preferences and starts the banner; onPause and onDestroy stop it, and
 * onHiddenChanged routes show/hide into those two. The car, banner and financing click handlers
 * read what the responses stored and do nothing until that data has arrived.
 */
package com.pelvorio.dccj.fragments.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.bean.LKBtnBean;
import com.elvevex.android.utils.LKAndroidUtils;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.fragments.LKFragmentV4;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.activities.chengjin.FinancingDetailActivity;
import com.pelvorio.dccj.activities.chengjin.FinancingTianAnDetailActivity;
import com.pelvorio.dccj.activities.dianche.HappyCarActivity;
import com.pelvorio.dccj.enums.FragmentPositionEnum;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.MyBarBtns;
import com.pelvorio.dccj.utils.ScaleSetter;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.widgets.banner.ADInfo;
import com.pelvorio.dccj.widgets.banner.ImageCycleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends LKFragmentV4 {

	/**
	 * Only the first entry is read, as the title passed to the web page opened from a banner
	 * click.
	 */
	private String[] bannerType = { "新闻", "理财", "开心车", "老司机课堂", "保养", "维修", "洗车" };

	private LayoutInflater inflater;
	/**
	 * Holds one map per banner item with keys img, bType and url, in the same order as infos. The
	 * position the banner reports on a click therefore indexes straight into it.
	 */
	private List<Map<String, Object>> bannerDatas;
	/**
	 * Image entries handed to the cycle view. The list is cleared and refilled on each non-empty
	 * banner response, so it stays aligned with bannerDatas.
	 */
	private ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
	/**
	 * Detail URLs of the three recommended cars, by slot. It stays null until a response with at
	 * least three cars arrives, and the carTop click methods check for that.
	 */
	private String[] urlStrs;

	@Bind(R.id.my_bar_btns_line)
	LinearLayout my_bar_btns_line;

	@Bind(R.id.buycar1title)
	TextView buyCarTitle1;

	@Bind(R.id.buycar1dayrepay)
	TextView buyCarDyaRepay1;

	@Bind(R.id.buycar1img)
	ImageView buyCarImg1;

	@Bind(R.id.buycar2title)
	TextView buyCarTitle2;

	@Bind(R.id.buycar2dayrepay)
	TextView buyCarDyaRepay2;

	@Bind(R.id.buycar2img)
	ImageView buyCarImg2;

	@Bind(R.id.buycar3title)
	TextView buyCarTitle3;

	@Bind(R.id.buycar3dayrepay)
	TextView buyCarDyaRepay3;

	@Bind(R.id.buycar3img)
	ImageView buyCarImg3;

	@Bind(R.id.topCar3LL)
	LinearLayout topCar3LL;

	@Bind(R.id.happyCarLine)
	TextView happyCarLine;

	@Bind(R.id.toHappyCar)
	RelativeLayout toHappyCar;

	@Bind(R.id.llFinancing)
	LinearLayout llFinancing;

	@Bind(R.id.finance_item1)
	View financeitem1;
	/**
	 * Children of both financing cards are found by the same IDs inside each card. Both cards must
	 * therefore contain finance_rate, finance_duration, finance_description, rateTv, touziqixian
	 * and giftImg.
	 */
	private TextView rate1;
	private TextView duration1;
	private TextView description1;
	private TextView rateTv1;
	private TextView touziqixian1;
	private ImageView giftImg1;

	@Bind(R.id.finance_item2)
	View financeitem2;
	private TextView rate2;
	private TextView duration2;
	private TextView description2;
	private TextView rateTv2;
	private TextView touziqixian2;
	private ImageView giftImg2;

	// 滚动条广告位
	@Bind(R.id.ad_view)
	ImageCycleView cycleView;

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View mView = inflater.inflate(R.layout.frag_home, container, false);
		// Binding must come before the findViewById calls below, since financeitem1, financeitem2
		// and my_bar_btns_line stay null until it runs.
		ButterKnife.bind(this, mView);
		this.inflater = inflater;

		rate1 = (TextView) financeitem1.findViewById(R.id.finance_rate);
		rate2 = (TextView) financeitem2.findViewById(R.id.finance_rate);
		duration1 = (TextView) financeitem1.findViewById(R.id.finance_duration);
		duration2 = (TextView) financeitem2.findViewById(R.id.finance_duration);
		description1 = (TextView) financeitem1.findViewById(R.id.finance_description);
		description2 = (TextView) financeitem2.findViewById(R.id.finance_description);
		rateTv1 = (TextView) financeitem1.findViewById(R.id.rateTv);
		touziqixian1 = (TextView) financeitem1.findViewById(R.id.touziqixian);
		giftImg1 = (ImageView) financeitem1.findViewById(R.id.giftImg);
		rateTv2 = (TextView) financeitem2.findViewById(R.id.rateTv);
		touziqixian2 = (TextView) financeitem2.findViewById(R.id.touziqixian);
		giftImg2 = (ImageView) financeitem2.findViewById(R.id.giftImg);

		// Adds MAX_CNT empty button views, each with weight 1, so they share the row's spare width
		// equally. onResume later fills child i with the button for the i-th saved title, so it
		// relies on these children staying in order.
		for (int i = 0; i < MyBarBtns.MAX_CNT; ++i) {
			LinearLayout myBarBtnLinearLayout = (LinearLayout) inflater.inflate(R.layout.widgets_my_bar_btn, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			myBarBtnLinearLayout.setLayoutParams(layoutParams);
			my_bar_btns_line.addView(myBarBtnLinearLayout);
		}

		initDatas();

		return mView;
	}

	/**
	 * Fragments switched with show/hide do not get onResume or onPause. The visibility change is
	 * forwarded to them instead, so the buttons refresh and the banner starts or stops.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			onResume();
		} else {
			onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// UserInfo.showFlag sets the financing section's visibility and is also passed to
		// MyBarBtns.showFinancing. It is re-read on every resume, so a change takes effect the
		// next time the screen is shown.
		if (UserInfo.showFlag) {
			llFinancing.setVisibility(View.VISIBLE);
		} else {
			llFinancing.setVisibility(View.GONE);
		}
		MyBarBtns.showFinancing(UserInfo.showFlag);

		// The saved value is a comma-separated list of button titles, with
		// MyBarBtns.getDefaultTitles() as the fallback. For example, "A,B,C,D" splits into four
		// titles and slot i takes title i. The list therefore needs at least MAX_CNT entries.
		String[] myBtnTitlesArr = DccjSharedPreferences.get(MyBarBtns.SP_KEY, MyBarBtns.getDefaultTitles()).split(",");
		for (int i = 0; i < MyBarBtns.MAX_CNT; ++i) {
			final LKBtnBean btn = MyBarBtns.getBtnByTitle(myBtnTitlesArr[i]);
			final Class<?> clazz = btn.getToActivityClass();

			LinearLayout myBarBtnLinearLayout = (LinearLayout) my_bar_btns_line.getChildAt(i);
			ImageView my_bar_btn_img = (ImageView) myBarBtnLinearLayout.findViewById(R.id.my_bar_btn_img);
			my_bar_btn_img.setImageResource(btn.getBtnImgId());
			my_bar_btn_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A button without a target activity shows a coming-soon alert. Otherwise, if
					// the login has expired, auto-login starts and the activity is not opened on
					// that tap.
					if (clazz == null) {
						LKAlert.alert(getCurrentContext(), "该功能即将上线，敬请期待！~");
					} else {
						if (UserInfo.needReLogin()) {
							// 需要重新登录时自动登录
							DccjHzPelvorioAsyncHttpClient.autoLogin(getCurrentContext());
						} else {
							startActivity(new Intent(getContext(), clazz));
						}
					}
				}
			});
			TextView my_bar_btn_title = (TextView) myBarBtnLinearLayout.findViewById(R.id.my_bar_btn_title);
			my_bar_btn_title.setText(btn.getBtnTitle());
		}

		// 开始图片滚动
		cycleView.startImageCycle();
	}

	@Override
	public void onDestroy() {
		// 结束图片滚动
		cycleView.pushImageCycle();
		super.onDestroy();
	}

	/**
	 * Paired with startImageCycle in onResume, so the banner scrolls only while the fragment is in
	 * front.
	 */
	@Override
	public void onPause() {
		// 结束图片滚动
		cycleView.pushImageCycle();
		super.onPause();
	}

	/**
	 * 初始化
	 */
	public void initDatas() {
		// Records, in epoch milliseconds on MainActivity's static field, when the home data was
		// last requested.
		MainActivity.refreshTimeHome = new Date().getTime();

		// 首页轮播广告
		doGetBannerListTop5();
		// 首页新车推荐
		doGetNewCarListTop3();
		// 首页 理财推荐
		doGetFinancingListTop2();
	}

	/**
	 * 首页新车推荐
	 */
	private void doGetNewCarListTop3() {
		// 缩小“新车”的图片和控件高度
		ScaleSetter.setScaleWithRateToScreenWith(getContext(), topCar3LL, 0.5f);
		// Only the first car image is sized here, as a square of half the screen width minus 20
		// pixels. On a 1080-pixel-wide screen that is 1080 / 2 - 20 = 520 pixels per side.
		ViewGroup.LayoutParams layoutParams = buyCarImg1.getLayoutParams();
		int imageSize = LKAndroidUtils.getScreenDispaly().getWidth() / 2 - 20;
		layoutParams.height = imageSize;
		layoutParams.width = imageSize;
		buyCarImg1.setLayoutParams(layoutParams);

		LKVolleyInvoke.invoke(getCurrentContext(), "getNewCarListTop3", new LKVolleyInvokeResponseHandlerImpl() {

			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				JSONArray datas = response.getJSONArray("datas");
				// Fewer than three cars hides the whole row. With three or more, only the first
				// three are shown and any extra entries are ignored.
				if (datas.length() < 3) {// 少于3款车 不展示
					topCar3LL.setVisibility(View.GONE);
				} else {
					BaseActivity activity = (BaseActivity) getActivity();
					JSONObject jsonObject1 = datas.getJSONObject(0);
					String title1 = jsonObject1.getString("title");
					String dayRepayment1 = jsonObject1.getString("dayRepayment");
					String img1 = jsonObject1.getString("img");

					buyCarTitle1.setText(title1);
					// Each card prefixes the daily repayment text from the response, so a
					// dayRepayment of "35" becomes "日供  35".
					buyCarDyaRepay1.setText("日供  " + dayRepayment1);
					activity.setImageByUrl(buyCarImg1, img1);

					JSONObject jsonObject2 = datas.getJSONObject(1);
					String title2 = jsonObject2.getString("title");
					String dayRepayment2 = jsonObject2.getString("dayRepayment");
					String img2 = jsonObject2.getString("img");

					buyCarTitle2.setText(title2);
					buyCarDyaRepay2.setText("日供  " + dayRepayment2);
					activity.setImageByUrl(buyCarImg2, img2);

					JSONObject jsonObject3 = datas.getJSONObject(2);
					String title3 = jsonObject3.getString("title");
					String dayRepayment3 = jsonObject3.getString("dayRepayment");
					String img3 = jsonObject3.getString("img");
					
					buyCarTitle3.setText(title3);
					buyCarDyaRepay3.setText("日供  " + dayRepayment3);
					activity.setImageByUrl(buyCarImg3, img3);
					
					// urlStrs is set last, after all three items are parsed. A missing url key
					// throws JSONException first and leaves the previous value in place.
					urlStrs = new String[]{jsonObject1.getString("url"), jsonObject2.getString("url"), jsonObject3.getString("url")};
				}
			}

			// On an error response the new-car row, the toHappyCar entry and happyCarLine are all
			// hidden.
			@Override
			public void doError(Context context, JSONObject response) throws JSONException {
				happyCarLine.setVisibility(View.GONE);
				toHappyCar.setVisibility(View.GONE);
				topCar3LL.setVisibility(View.GONE);
			}
		}, "ElveVex");
	}

	@OnClick(R.id.toHappyCar)
	public void toHappyCar() {
		startActivity(new Intent(getContext(), HappyCarActivity.class));
	}

	/**
	 * Opens the first car's URL in LKWebViewActivity titled 开心车. A tap before the cars load does
	 * nothing because urlStrs is still null; carTop2Clicked and carTop3Clicked do the same for
	 * slots 1 and 2.
	 */
	@OnClick(R.id.carTop1)
	public void carTop1Clicked() {
		if (urlStrs != null) {
			Intent it = new Intent(getContext(), LKWebViewActivity.class);
			it.putExtra("title", "开心车");
			it.putExtra("url", urlStrs[0]);
			startActivity(it);
		}
	}

	@OnClick(R.id.carTop2)
	public void carTop2Clicked() {
		if (urlStrs != null) {
			Intent it = new Intent(getContext(), LKWebViewActivity.class);
			it.putExtra("title", "开心车");
			it.putExtra("url", urlStrs[1]);
			startActivity(it);
		}
	}

	@OnClick(R.id.carTop3)
	public void carTop3Clicked() {
		if (urlStrs != null) {
			Intent it = new Intent(getContext(), LKWebViewActivity.class);
			it.putExtra("title", "开心车");
			it.putExtra("url", urlStrs[2]);
			startActivity(it);
		}
	}

	/**
	 * 轮播图片
	 */
	private void doGetBannerListTop5() {
		LKVolleyInvoke.invoke(getCurrentContext(), "getBannerListTop5", new LKVolleyInvokeResponseHandlerImpl() {

			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				JSONArray datas = response.getJSONArray("datas");
				// An empty list hides the banner. Otherwise bannerDatas is replaced and infos is
				// cleared before refilling, so both lists hold the same items in the same order.
				if (datas.length() > 0) {
					bannerDatas = new ArrayList<Map<String, Object>>();
					infos.clear();
					for (int i = 0; i < datas.length(); i++) {
						JSONObject data = datas.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();

						// Values are passed through trimToEmpty, but a missing key still throws
						// JSONException from getString.
						String img = LKStringUtils.trimToEmpty(data.getString("img"));
						String bType = LKStringUtils.trimToEmpty(data.getString("bType"));
						String url = LKStringUtils.trimToEmpty(data.getString("url"));
						map.put("img", img);
						map.put("bType", bType);
						map.put("url", url);

						final ADInfo info = new ADInfo();
						info.setUrl(img);
						// The content label is just the index, so item 2 gets "top-->2".
						info.setContent("top-->" + i);
						bannerDatas.add(map);
						infos.add(info);
					}
					ScaleSetter.setScaleWithRateToScreenWith(getContext(), cycleView, 0.4f);

					cycleView.setImageResources(infos, new ImageCycleView.ImageCycleViewListener() {

						@Override
						public void displayImage(String imageURL, ImageView imageView) {
							((BaseActivity) getActivity()).setImageByUrl(imageView, imageURL);
						}

						@Override
						public void onImageClick(ADInfo info, int postion, View imageView) {
							// postion indexes bannerDatas because both lists were filled in the
							// same loop. An item with an empty url opens nothing when clicked.
							String bType = (String) bannerDatas.get(postion).get("bType");
							String url = (String) bannerDatas.get(postion).get("url");
							String title = bannerType[0];
							if (!TextUtils.isEmpty(url)) {
								((BaseActivity) getActivity()).startWebActivity(getContext(), title, url);
							}
						}
					});

				} else {
					cycleView.setVisibility(View.GONE);
				}
			}

		});

	}

	/**
	 * Switches MainActivity to the CHENGJIN tab instead of starting an activity.
	 */
	@OnClick(R.id.toChengjin)
	public void toChengjin() {
		MainActivity.switchTo(FragmentPositionEnum.CHENGJIN, true);
	}

	/**
	 * Identifier and type of the two recommended financing products. They are written by
	 * doGetFinancingListTop2, read by liCaiItem1Clicked and liCaiItem2Clicked, and stay null until
	 * the first response.
	 */
	String bId1;
	String bType1;
	String bId2;
	String bType2;

	/**
	 * 首页 理财推荐
	 */
	private void doGetFinancingListTop2() {
		LKVolleyInvoke.invoke(getCurrentContext(), "getFinancingListTop2", new LKVolleyInvokeResponseHandlerImpl() {

			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				JSONArray datas = response.getJSONArray("datas");
				// Zero items hides the first card, and the second card is hidden only when exactly
				// one item arrives. Items past the second are ignored.
				if (datas.length() < 1) {
					financeitem1.setVisibility(View.GONE);
				} else {
					JSONObject data1 = datas.getJSONObject(0);
					bId1 = LKStringUtils.trimToEmpty(data1.getString("bId"));
					bType1 = LKStringUtils.trimToEmpty(data1.getString("bType"));
					// The percent sign is appended before trimming, so an annualYield of "8.5"
					// shows as "8.5%".
					rate1.setText(LKStringUtils.trimToEmpty(data1.getString("annualYield") + "%"));
					duration1.setText(LKStringUtils.trimToEmpty(data1.getString("investmentHorizon")));
					String remark1 = LKStringUtils.trimToEmpty(data1.getString("remark"));
					// gift must be an integer string; anything else makes parseInt throw
					// NumberFormatException.
					int gift1 = Integer.parseInt(LKStringUtils.trimToEmpty(data1.getString("gift")));
					// Gift codes 1 and 2 show their drawable with a fixed caption. Code 0 and
					// every other value hide the image and show remark instead.
					switch (gift1) {
					case 0:
						giftImg1.setVisibility(View.GONE);
						description1.setText(remark1);
						break;
					case 1:
						giftImg1.setImageResource(R.drawable.gift_001);
						description1.setText("赠送机油");
						break;
					case 2:
						giftImg1.setImageResource(R.drawable.gift_002);
						description1.setText("赠送优惠券");
						break;
					default:
						giftImg1.setVisibility(View.GONE);
						description1.setText(remark1);
						break;
					}
					// Any bStatus other than "1" greys out the card's texts, while "1" keeps their
					// layout colors.
					String bStatus1 = data1.getString("bStatus");
					if (!"1".equals(bStatus1)) {
						rate1.setTextColor(Color.parseColor("#BABABA"));
						duration1.setTextColor(Color.parseColor("#D5D5D5"));
						description1.setTextColor(Color.parseColor("#D5D5D5"));
						rateTv1.setTextColor(Color.parseColor("#D5D5D5"));
						touziqixian1.setTextColor(Color.parseColor("#D5D5D5"));
					}
					if (datas.length() < 2) {
						financeitem2.setVisibility(View.GONE);
					} else {
						JSONObject data2 = datas.getJSONObject(1);
						bId2 = LKStringUtils.trimToEmpty(data2.getString("bId"));
						bType2 = LKStringUtils.trimToEmpty(data2.getString("bType"));
						rate2.setText(LKStringUtils.trimToEmpty(data2.getString("annualYield") + "%"));
						duration2.setText(LKStringUtils.trimToEmpty(data2.getString("investmentHorizon")));
						String remark2 = LKStringUtils.trimToEmpty(data2.getString("remark"));
						int gift2 = Integer.parseInt(LKStringUtils.trimToEmpty(data2.getString("gift")));
						switch (gift2) {
						case 0:
							giftImg2.setVisibility(View.GONE);
							description2.setText(remark2);
							break;
						case 1:
							giftImg2.setImageResource(R.drawable.gift_001);
							description2.setText("赠送机油");
							break;
						case 2:
							giftImg2.setImageResource(R.drawable.gift_002);
							description2.setText("赠送优惠券");
							break;
						default:
							giftImg2.setVisibility(View.GONE);
							description2.setText(remark2);
							break;
						}
						String bStatus2 = data2.getString("bStatus");
						if (!"1".equals(bStatus2)) {
							rate2.setTextColor(Color.parseColor("#BABABA"));
							duration2.setTextColor(Color.parseColor("#D5D5D5"));
							description2.setTextColor(Color.parseColor("#D5D5D5"));
							rateTv2.setTextColor(Color.parseColor("#D5D5D5"));
							touziqixian2.setTextColor(Color.parseColor("#D5D5D5"));
						}
					}
				}
			}
		});
	}

	/**
	 * A bType1 of "1" opens FinancingTianAnDetailActivity and anything else opens
	 * FinancingDetailActivity. The screen opens only when bId1 is non-empty, so a tap before the
	 * response arrives does nothing.
	 */
	@OnClick(R.id.finance_item1)
	public void liCaiItem1Clicked() {
		Class<?> clazz = FinancingDetailActivity.class;
		if ("1".equals(bType1)) {
			clazz = FinancingTianAnDetailActivity.class;
		}
		Intent intent = new Intent(getContext(), clazz);
		if (bId1 != null && !bId1.equals("")) {
			intent.putExtra("bId", bId1);
			startActivity(intent);
		}
	}

	/**
	 * Applies the same rule to the second card, using bType2 and bId2.
	 */
	@OnClick(R.id.finance_item2)
	public void liCaiItem2Clicked() {
		Class<?> clazz = FinancingDetailActivity.class;
		if ("1".equals(bType2)) {
			clazz = FinancingTianAnDetailActivity.class;
		}
		Intent intent = new Intent(getContext(), clazz);
		if (bId2 != null && !bId2.equals("")) {
			intent.putExtra("bId", bId2);
			startActivity(intent);
		}
	}

}
