/*
 * Progress dialog that draws its own layout with a message, blank by default, and cannot be
 * cancelled by the framework.
 */
package com.elvevex.android.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elvevex.android.R;

public class LKLoadingDialog extends ProgressDialog {

	private TextView mTvMessage;
	private String mMessage;
	/**
	 * True by default, so keys never dismiss the dialog until setBanBackCancel(false) is called.
	 */
	private boolean banBackCancel = true;

	public LKLoadingDialog(Context context) {
		super(context);
		mMessage = "";
	}

	public LKLoadingDialog(Context context, String message) {
		super(context);
		mMessage = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lk_progress_dialog);
		mTvMessage = (TextView) findViewById(R.id.progress_msg);
		mTvMessage.setText(mMessage);
		setCancelable(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Once unbanned, a key-down of any key dismisses the dialog before the default key
		// handling runs.
		if (!banBackCancel) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				dismiss();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	void setBanBackCancel(boolean isBan) {
		banBackCancel = isBan;
	}
}
