// Stand-in for android-spinnerwheel (antistatic.spinnerwheel, ai212983/android-spinnerwheel), which no registry
// serves. Only the members the app calls.
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {

	/** oldValue and newValue are 0-based item indices. */
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
