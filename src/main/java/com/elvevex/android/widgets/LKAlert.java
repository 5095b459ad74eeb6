/*
 * Static shortcuts that build an LKAlertDialog with the text and a single LKButton, then show it
 * straight away. The overloads without a button wrap the callback, or null, in an LKButton with
 * its default label.
 */
package com.elvevex.android.widgets;

import android.content.Context;

public class LKAlert {

	public static void alert(Context ctx, String text, LKButton btn) {
		LKAlertDialog dialog = new LKAlertDialog(ctx, text, btn, false);
		dialog.show();
	}

	/**
	 * Differs from alert only by passing true for LKAlertDialog's last flag.
	 */
	public static void alertWithOutCancel(Context ctx, String text, LKButton btn) {
		LKAlertDialog dialog = new LKAlertDialog(ctx, text, btn, true);
		dialog.show();
	}

	public static void alert(Context ctx, String text, LKCallback callback) {
		LKAlertDialog dialog = new LKAlertDialog(ctx, text, new LKButton(callback), false);
		dialog.show();
	}

	public static void alert(Context ctx, String text) {
		LKAlertDialog dialog = new LKAlertDialog(ctx, text, new LKButton(null), false);
		dialog.show();
	}

}
