/*
 * Dialog that asks for one line of text under a prompt. Cancel only dismisses, while confirm reads
 * the field, hands the string to the listener, then dismisses. The dialog is not cancelable, so
 * these two buttons are the only way out.
 */
package com.elvevex.android.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevex.android.R;
import com.elvevex.android.utils.LKAndroidUtils;

public class LKEditDialog extends Dialog {

	public interface EditComfirmListener {
		public void comfirmed(String text);
	}

	private TextView textComfirm;
	private TextView textCancel;
	private Context context;
	private EditText editText;
	private EditComfirmListener listener;
	private String tipStr;

	/**
	 * The listener must be non-null, because the confirm click calls it without a check.
	 */
	public LKEditDialog(Context context, String tipStr, EditComfirmListener listener) {
		super(context, R.style.Dialog);
		this.listener = listener;
		this.tipStr = tipStr;
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.edit_dialog, null);
		setContentView(view);

		TextView tipTextView = (TextView) view.findViewById(R.id.edit_dialog_tip);
		tipTextView.setText(tipStr);
		textCancel = (TextView) view.findViewById(R.id.edit_dialog_cancel);
		textComfirm = (TextView) view.findViewById(R.id.edit_dialog_comfirm);
		editText = (EditText) view.findViewById(R.id.text_edited);

		textCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		textComfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text may be empty and is passed on unchanged.
				String text = editText.getText().toString();
				listener.comfirmed(text);
				dismiss();
			}
		});

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// Sized like LKConfirmDialog at 80% of the display width, so a 720-pixel display gives
		// 576.
		params.width = (int) (LKAndroidUtils.getScreenDispaly().getWidth() * 0.8);
		dialogWindow.setAttributes(params);

		setCancelable(false);

		super.onCreate(savedInstanceState);
	}

}
