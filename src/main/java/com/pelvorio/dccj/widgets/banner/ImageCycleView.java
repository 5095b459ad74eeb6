/*
 * Shows banner pages in a ViewPager with a row of indicator dots, advancing one page every three
 * seconds through a Handler. setImageResources stops cycling, copies the entries, rebuilds one dot
 * per entry and installs a new PagerAdapter. Its pages ask the listener to load each image and
 * report clicks. A page-change listener keeps the highlighted dot in step with the pager.
 * pushImageCycle and startImageCycle cancel and reschedule the timer task.
 */
package com.pelvorio.dccj.widgets.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jq.dccj.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告图片自动轮播
 */
public class ImageCycleView extends LinearLayout {

	/**
	 * 轮播间隔
	 */
	private static final long CYCLE_DELAY = 3000;

	private ViewPager mPager;
	private ViewGroup mDotGroup;
	private List<ADInfo> mInfos = new ArrayList<ADInfo>();
	private ImageView[] mDots = new ImageView[0];
	/**
	 * Created on the thread that builds the view, so the cycle task runs on that thread's looper.
	 */
	private Handler mHandler = new Handler();

	private Runnable mCycleTask = new Runnable() {
		@Override
		public void run() {
			if (mInfos.size() > 0) {
				// The modulo wraps the last page back to the first: with 3 entries, item 2 becomes
				// (2+1)%3 = 0. The task reposts itself, so one post keeps it cycling until
				// removeCallbacks.
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mInfos.size());
				mHandler.postDelayed(this, CYCLE_DELAY);
			}
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
		mPager = (ViewPager) findViewById(R.id.pager_banner);
		mDotGroup = (ViewGroup) findViewById(R.id.viewGroup);
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
	}

	/**
	 * 设置轮播数据（可用同一个列表重复调用，每次重建页面）
	 */
	public void setImageResources(ArrayList<ADInfo> infos, final ImageCycleViewListener listener) {
		// Cycling is stopped first so the pending task cannot advance a pager whose adapter is
		// being replaced.
		pushImageCycle();
		// A copy keeps the pages independent of later changes to the caller's list, which is what
		// allows repeated calls with the same list.
		mInfos = new ArrayList<ADInfo>(infos);

		mDotGroup.removeAllViews();
		// One dot per entry; the padding is in pixels, and showDot chooses each dot's drawable.
		mDots = new ImageView[mInfos.size()];
		for (int i = 0; i < mDots.length; i++) {
			mDots[i] = new ImageView(getContext());
			mDots[i].setPadding(5, 0, 5, 0);
			mDotGroup.addView(mDots[i]);
		}

		final List<ADInfo> pages = mInfos;
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its own view, as returned by instantiateItem.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				View page = LayoutInflater.from(getContext()).inflate(R.layout.viewpager_item, container, false);
				ImageView imageView = (ImageView) page.findViewById(R.id.viewPagerImage);
				final ADInfo info = pages.get(position);
				// The listener is used without a null check, so it must be non-null whenever there
				// are entries.
				listener.displayImage(info.getUrl(), imageView);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onImageClick(info, position, v);
					}
				});
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// The first dot is set directly because the new adapter starts on page 0.
		showDot(0);
		startImageCycle();
	}

	private void showDot(int position) {
		// With no entries mDots is empty and nothing changes.
		for (int i = 0; i < mDots.length; i++) {
			mDots[i].setImageResource(i == position ? R.drawable.icon_point_pre : R.drawable.icon_point);
		}
	}

	/**
	 * 开始轮播（无数据时不做任何事）
	 */
	public void startImageCycle() {
		// Removing first leaves at most one pending task, so repeated calls do not make pages
		// change faster.
		mHandler.removeCallbacks(mCycleTask);
		// With one entry or none there is nothing to cycle, so the call only cancels.
		if (mInfos.size() > 1) {
			mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
		}
	}

	/**
	 * 停止轮播
	 */
	public void pushImageCycle() {
		mHandler.removeCallbacks(mCycleTask);
	}

	public interface ImageCycleViewListener {
		void displayImage(String imageURL, ImageView imageView);

		void onImageClick(ADInfo info, int postion, View imageView);
	}
}
