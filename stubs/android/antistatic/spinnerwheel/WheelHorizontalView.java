// Stand-in for android-spinnerwheel (antistatic.spinnerwheel, ai212983/android-spinnerwheel), which no registry
// serves. Only the members the app calls.
// A horizontal wheel: the current item in the middle, its neighbours beside it; a horizontal drag or fling
// moves the selection by the items dragged past (a short quick flick moves one item).
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WheelHorizontalView extends AbstractWheel {

	/**
	 * Fixed at three in this stub, while android-spinnerwheel lets the number of visible items be
	 * set.
	 */
	private static final int VISIBLE_ITEMS = 3;
	private static final float TOUCH_SLOP = 10;

	private float mDownX;
	private float mOffset;
	private boolean mScrolling;

	public WheelHorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int itemWidth() {
		return Math.max(1, getWidth() / VISIBLE_ITEMS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		if (mode != MeasureSpec.EXACTLY) {
			int itemHeight = 0;
			for (View item : mItems) {
				item.measure(MeasureSpec.makeMeasureSpec(width / VISIBLE_ITEMS, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				itemHeight = Math.max(itemHeight, item.getMeasuredHeight());
			}
			height = mode == MeasureSpec.AT_MOST ? Math.min(itemHeight, height) : itemHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (View item : mItems) {
			item.measure(MeasureSpec.makeMeasureSpec(itemWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			item.layout(0, 0, itemWidth(), getHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = itemWidth();
		float center = (getWidth() - w) / 2f + mOffset;
		int reach = VISIBLE_ITEMS / 2 + 1 + (int) Math.abs(mOffset) / w;
		for (int k = -reach; k <= reach; k++) {
			int index = mCurrentItem + k;
			if (index < 0 || index >= mItems.length) {
				continue;
			}
			canvas.save();
			canvas.translate(center + k * w, 0);
			mItems[index].draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || mItems.length == 0) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = event.getX();
				mOffset = 0;
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				mOffset = event.getX() - mDownX;
				if (!mScrolling && Math.abs(mOffset) > TOUCH_SLOP) {
					mScrolling = true;
					notifyScrollingStarted();
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float dx = event.getX() - mDownX;
				mOffset = 0;
				if (!mScrolling && Math.abs(dx) > TOUCH_SLOP) {
					mScrolling = true;
					notifyScrollingStarted();
				}
				if (mScrolling) {
					int steps = Math.round(-dx / itemWidth());
					// a short quick flick moves one item
					if (steps == 0 && event.getEventTime() - event.getDownTime() < 300) {
						steps = dx > 0 ? -1 : 1;
					}
					// The selection jumps here at once, whereas the library scrolls the wheel to
					// the new item with an animation.
					setCurrentItem(mCurrentItem + steps);
					mScrolling = false;
					notifyScrollingFinished();
				}
				invalidate();
				return true;
		}
		return false;
	}
}
