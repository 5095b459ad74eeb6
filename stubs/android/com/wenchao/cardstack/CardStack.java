// Stand-in for the CardStack library (com.wenchao.cardstack, wenchaojiang/AndroidSwipeableCardStack), which no
// registry serves. Only the members the app calls: shows the adapter's cards stacked (top card = current index),
// lets the user drag the top card, and discards it when the listener's swipeEnd agrees or the card is flung
// faster than the threshold (px/s); then the listener hears discarded(index, direction).
package com.wenchao.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

public class CardStack extends RelativeLayout {

	/** Cards visible at once. */
	private static final int NUM_VISIBLE = 4;
	/** A move shorter than this (px) is a tap. */
	private static final float TAP_SLOP = 10;

	private ArrayAdapter<?> mAdapter;
	private CardEventListener mEventListener;
	private int mContentResource;
	private int mStackMargin;
	private int mThreshold;
	private int mIndex;

	public CardStack(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Layout inflated for each card and given to the adapter as its convertView. */
	public void setContentResource(int res) {
		mContentResource = res;
	}

	public void setStackMargin(int margin) {
		mStackMargin = margin;
		loadData();
	}

	public void setThreshold(int threshold) {
		mThreshold = threshold;
	}

	public void setAdapter(ArrayAdapter<?> adapter) {
		mAdapter = adapter;
		mIndex = 0;
		loadData();
	}

	public void setListener(CardEventListener listener) {
		mEventListener = listener;
	}

	/** Rebuilds the visible cards, the top one (mIndex) added last so it lies above the others. */
	private void loadData() {
		removeAllViews();
		if (mAdapter == null) {
			return;
		}
		int last = Math.min(mIndex + NUM_VISIBLE, mAdapter.getCount()) - 1;
		for (int i = last; i >= mIndex; i--) {
			View convertView = mContentResource != 0 ? LayoutInflater.from(getContext()).inflate(mContentResource, this, false) : null;
			View card = mAdapter.getView(i, convertView, this);
			card.setTranslationY((i - mIndex) * mStackMargin);
			addView(card);
			if (i == mIndex) {
				card.setOnTouchListener(new DragListener());
			}
		}
	}

	private void discardTop(int direction) {
		int discarded = mIndex;
		mIndex++;
		loadData();
		if (mEventListener != null) {
			mEventListener.discarded(discarded, direction);
		}
	}

	/** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
	private static int direction(float dx, float dy) {
		return (dy > 0 ? 2 : 0) + (dx > 0 ? 1 : 0);
	}

	private class DragListener implements OnTouchListener {
		private float downX;
		private float downY;

		@Override
		public boolean onTouch(View card, MotionEvent event) {
			float dx = event.getRawX() - downX;
			float dy = event.getRawY() - downY;
			float distance = (float) Math.hypot(dx, dy);
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					downX = event.getRawX();
					downY = event.getRawY();
					if (mEventListener != null) {
						mEventListener.swipeStart(0, 0);
					}
					return true;
				case MotionEvent.ACTION_MOVE:
					card.setTranslationX(dx);
					card.setTranslationY(dy);
					if (mEventListener != null) {
						mEventListener.swipeContinue(direction(dx, dy), dx, dy);
					}
					return true;
				case MotionEvent.ACTION_UP:
					if (distance < TAP_SLOP) {
						card.setTranslationX(0);
						card.setTranslationY(0);
						if (mEventListener != null) {
							mEventListener.topCardTapped();
						}
						return true;
					}
					long millis = Math.max(1, event.getEventTime() - event.getDownTime());
					boolean flung = mThreshold > 0 && distance * 1000 / millis > mThreshold;
					boolean discard = mEventListener != null ? mEventListener.swipeEnd(direction(dx, dy), distance) : distance > mThreshold;
					if (discard || flung) {
						discardTop(direction(dx, dy));
					} else {
						card.setTranslationX(0);
						card.setTranslationY(0);
					}
					return true;
				case MotionEvent.ACTION_CANCEL:
					card.setTranslationX(0);
					card.setTranslationY(0);
					return true;
			}
			return false;
		}
	}

	public interface CardEventListener {
		boolean swipeEnd(int section, float distance);

		boolean swipeStart(int section, float distance);

		boolean swipeContinue(int section, float distanceX, float distanceY);

		void discarded(int mIndex, int direction);

		void topCardTapped();
	}
}
