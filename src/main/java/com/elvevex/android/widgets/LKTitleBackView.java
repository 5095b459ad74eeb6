/*
 * Back button view inflated from title_back_view. A click runs the registered OnClickedInterface
 * if one is set. Otherwise it finishes the hosting context when that context is an Activity, and
 * does nothing in any other case.
 */
package com.elvevex.android.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvevex.android.R;

@SuppressLint("NewApi")
public class LKTitleBackView extends LinearLayout {

	OnClickedInterface onClickedInterface;

	/**
	 * Inflates no layout, so the back image and click handling are not set up when the view is
	 * built this way.
	 */
	public LKTitleBackView(Context context) {
		super(context);
	}

	public LKTitleBackView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initialView(context, attrs);
	}

	public LKTitleBackView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialView(context, attrs);
	}

	public LKTitleBackView(final Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle);
		initialView(context, attrs);
	}

	/**
	 * attrs must be non-null. An attribute named src sets the image, falling back to icon_back
	 * when it holds no resource reference.
	 */
	private void initialView(final Context context, AttributeSet attrs) {
		// 加载布局
		LayoutInflater.from(context).inflate(R.layout.title_back_view, this);
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("src".equals(attrs.getAttributeName(i))) {
				int imgRef = attrs.getAttributeResourceValue(i, R.drawable.icon_back);
				setImageResource(imgRef);
			}
		}
		findViewById(R.id.title_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onClicked(context, v);
			}
		});
	}

	/**
	 * Public so callers can trigger the same back behaviour from code.
	 */
	public void onClicked(Context context, View view) {
		if (onClickedInterface == null) {
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else {
			onClickedInterface.onClicked();
		}
	}

	public void setImageResource(int leftImgReference) {
		((ImageView) findViewById(R.id.back_img)).setImageResource(leftImgReference);
	}

	public void setOnClickedInterface(OnClickedInterface onClickedInterface) {
		this.onClickedInterface = onClickedInterface;
	}

	public static interface OnClickedInterface {
		void onClicked();
	}

}
