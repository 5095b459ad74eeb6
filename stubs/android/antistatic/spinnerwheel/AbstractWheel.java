// Stand-in for android-spinnerwheel (antistatic.spinnerwheel, ai212983/android-spinnerwheel), which no registry
// serves. Only the members the app calls.
// Holds the adapter, the current item and the listeners; subclasses draw the items and handle the touch.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends View {

	protected ArrayWheelAdapter<?> mViewAdapter;
	/** Item views built from the adapter, one per item. */
	protected View[] mItems = new View[0];
	protected int mCurrentItem;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		mViewAdapter = viewAdapter;
		mItems = new View[viewAdapter.getItemsCount()];
		for (int i = 0; i < mItems.length; i++) {
			mItems[i] = viewAdapter.getItem(i, null, null);
		}
		mCurrentItem = Math.max(0, Math.min(mCurrentItem, mItems.length - 1));
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/** Selects the item (index clamped to the items) and tells the changing listeners. */
	public void setCurrentItem(int index) {
		index = Math.max(0, Math.min(index, mItems.length - 1));
		int old = mCurrentItem;
		mCurrentItem = index;
		invalidate();
		if (old != index) {
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	protected void notifyScrollingStarted() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	protected void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}
}
