/*
 * Two-button dialog showing a prompt, with both labels supplied by the constructor. Button clicks
 * only reach the listener, so the dialog never closes itself and the listener must call dismiss.
 * The dialog is also not cancelable, so the back key and outside touches do not close it either.
 */
package com.elvevex.android.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvevex.android.R;
import com.elvevex.android.utils.LKAndroidUtils;

public class LKConfirmDialog extends Dialog {

	private Context context;
	private String tipText;
	private String concelText;
	private String confirmText;
	private OnConfirmDialogClickListener listener;

	/**
	 * The listener must be non-null, since each button click calls it without a check.
	 */
	LKConfirmDialog(Context context, String tipText, String concelText, String confirmText, OnConfirmDialogClickListener listener) {
		super(context, R.style.Dialog);
		this.context = context;
		this.tipText = tipText;
		this.concelText = concelText;
		this.confirmText = confirmText;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The view is built and the window sized before super.onCreate, once, on the first show.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.confirm_dialog, null);
		setContentView(view);

		TextView tipTextView = (TextView) view.findViewById(R.id.confirm_dialog_tip);
		TextView concelTextView = (TextView) view.findViewById(R.id.confirm_dialog_no);
		TextView confirmTextView = (TextView) view.findViewById(R.id.confirm_dialog_yes);
		tipTextView.setText(tipText);
		concelTextView.setText(concelText);
		confirmTextView.setText(confirmText);

		concelTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onConcelClicked(v);
			}
		});

		confirmTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onConfirmClicked(v);
			}
		});

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// The width is 80% of the display width from LKAndroidUtils, truncated to an int, so a
		// 1080-pixel display gives 864.
		params.width = (int) (LKAndroidUtils.getScreenDispaly().getWidth() * 0.8);
		dialogWindow.setAttributes(params);

		setCancelable(false);

		super.onCreate(savedInstanceState);
	}

	public interface OnConfirmDialogClickListener {

		void onConfirmClicked(View view);

		void onConcelClicked(View view);
	}

}
