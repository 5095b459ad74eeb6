/*
 * Pairs a label with an optional click callback; the one-argument constructor supplies a fixed
 * default label.
 */
package com.elvevex.android.widgets;

public class LKButton {

	private String btnText;

	private LKCallback onClicked;

	public String getBtnText() {
		return btnText;
	}

	public LKCallback getButtonClickedCallback() {
		return onClicked;
	}

	public LKButton(String btnText, LKCallback onClicked) {
		this.btnText = btnText;
		this.onClicked = onClicked;
	}

	public LKButton(LKCallback onClicked) {
		this("确定", onClicked);
	}

	/**
	 * A null callback makes a click do nothing, which alert(ctx, text) relies on.
	 */
	public void onClicked() {
		if (onClicked != null) {
			onClicked.callback();
		}
	}

}
