// Stand-in for android-spinnerwheel (antistatic.spinnerwheel, ai212983/android-spinnerwheel), which no registry
// serves. Only the members the app calls.
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {

	void onScrollingStarted(AbstractWheel wheel);

	/** Once per finished drag or fling. */
	void onScrollingFinished(AbstractWheel wheel);
}
