package com.elvevex.android.widgets;

import android.content.Context;
import android.view.View;

public class LKConfirm {

	/**
	 * Holds the most recently created dialog. The listener below dismisses its own dialog, which
	 * may be an earlier one, when a button is clicked.
	 */
	public static LKConfirmDialog dialog;

	public static void confirm(Context context, String tipText, final OnConfirmClicked listener) {
		final LKConfirmDialog[] own = new LKConfirmDialog[1];
		dialog = own[0] = new LKConfirmDialog(context, tipText, "取消", "确定", new LKConfirmDialog.OnConfirmDialogClickListener() {

			@Override
			public void onConfirmClicked(View view) {
				// Dismisses first, so the dialog is already closed when the caller's action runs.
				// listener must be non-null.
				own[0].dismiss();
				listener.onCliked();
			}

			@Override
			public void onConcelClicked(View view) {
				own[0].dismiss();
			}
		});
		dialog.show();
	}

	public interface OnConfirmClicked {

		void onCliked();

	}

}
