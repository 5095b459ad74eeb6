package com.elvevex.android.widgets;

import android.app.Activity;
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

public class LKAlertDialog extends Dialog {

	private Context context;
	private String text;
	private LKButton btn;

	/**
	 * Package-private, so it is created through LKAlert.
	 */
	LKAlertDialog(Context context, String text, LKButton btn, boolean withoutCancel) {
		super(context, R.style.Dialog);
		this.context = context;
		this.text = text;
		this.btn = btn;
		// Without cancel, back and outside touches do not close the dialog; only the button does.
		if (withoutCancel) {
			setCancelable(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.alert_dialog, null);
		setContentView(view);

		TextView tipTextView = (TextView) view.findViewById(R.id.alert_dialog_tip);
		TextView btnTextView = (TextView) view.findViewById(R.id.alert_dialog_btn);
		tipTextView.setText(text);
		btnTextView.setText(btn.getBtnText());

		btnTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses first, then runs the button's action, as LKConfirm does.
				dismiss();
				btn.onClicked();
			}
		});

		// Sets the window width to 80% of the screen, the same as LKConfirmDialog.
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = (int) (LKAndroidUtils.getScreenDispaly().getWidth() * 0.8);
		dialogWindow.setAttributes(params);

		super.onCreate(savedInstanceState);
	}

	/**
	 * Skips showing when the owning Activity is already finishing, since alerts are often fired
	 * from async callbacks.
	 */
	@Override
	public void show() {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		super.show();
	}

}
