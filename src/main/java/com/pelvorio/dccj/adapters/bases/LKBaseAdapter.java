/*
 * Base for list adapters that share one image display setup. The constructor stores the context,
 * initialises the global ImageLoader with its default configuration and builds the display
 * options. Subclasses then call setImageByUrl from their getView to load a picture into a row.
 */
package com.pelvorio.dccj.adapters.bases;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jq.dccj.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 基础Adapter
 */
public abstract class LKBaseAdapter extends BaseAdapter {

	/**
	 * 图片显示选项
	 */
	private DisplayImageOptions options;

	/**
	 * Context
	 */
	Context context;


	@SuppressWarnings("deprecation")
	public LKBaseAdapter(Context context) {
		this.context = context;

		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
		ImageLoader.getInstance().init(config);

		// RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory but drops
		// transparency.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_img)			// 在连接数据源或控件设置数据过程中图片的显示
				.showImageOnFail(R.drawable.no_img)				// 在连接或解码错误的时候显示的图片
				.cacheInMemory(true)							// 缓存到内存
				.bitmapConfig(Bitmap.Config.RGB_565)           // 设置图片的解码类型
				.build();

	}


	@Override
	public abstract int getCount();


	@Override
	public abstract Object getItem(int i);


	@Override
	public abstract long getItemId(int position);


	@Override
	public abstract View getView(int position, View convertView, ViewGroup viewgroup);


	/**
	 * The picture loads through the shared ImageLoader with this adapter's options, so the no_img
	 * drawable shows until the url loads, and again if loading fails.
	 */
	protected void setImageByUrl(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
