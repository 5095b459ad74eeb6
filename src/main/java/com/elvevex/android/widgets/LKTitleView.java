/*
 * Title bar inflated from title_view, holding a title, a right-hand text and a left
 * LKTitleBackView. XML attributes matched by name configure these at construction. Clicks on the
 * right text go to a listener set later and are ignored until one is set.
 */
package com.elvevex.android.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevex.android.R;

@SuppressLint("NewApi")
public class LKTitleView extends LinearLayout {

	private OnRightTextClickListener onRightTextClickListener;

	public LKTitleView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle);
		initialLayout(context, attrs);
	}

	public LKTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialLayout(context, attrs);
	}

	/**
	 * Skips initialLayout, so no child views exist.
	 */
	public LKTitleView(Context context) {
		super(context);
	}

	// 设置LKTitleView控件 自定义属性
	public LKTitleView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initialLayout(context, attrs);
	}

	/**
	 * attrs must be non-null.
	 */
	private void initialLayout(final Context context, AttributeSet attrs) {
		// 加载布局
		LayoutInflater.from(context).inflate(R.layout.title_view, this);
		// 设置点击事件
		findViewById(R.id.right_text).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onRightTextClickListener != null) {
					onRightTextClickListener.onRightTextClicked(v);
				}
			}
		});
		// Each attribute is checked against all four names independently, so their order does not
		// matter; a repeated name is applied again and the last one wins.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("title_text".equals(attrs.getAttributeName(i))) {
				String titleText = attrs.getAttributeValue(i);
				((TextView) findViewById(R.id.title_text)).setText(titleText);
			}
			if ("right_text".equals(attrs.getAttributeName(i))) {
				String rightText = attrs.getAttributeValue(i);
				((TextView) findViewById(R.id.right_text)).setText(rightText);
			}
			if ("left_img".equals(attrs.getAttributeName(i))) {
				// Falls back to icon_back when the value is not a resource reference.
				int leftImgReference = attrs.getAttributeResourceValue(i, R.drawable.icon_back);
				((LKTitleBackView) findViewById(R.id.left_img)).setImageResource(leftImgReference);
			}
			if ("show_right_text".equals(attrs.getAttributeName(i))) {
				// A value that is not a boolean counts as false and gives GONE, which removes the
				// text from the layout rather than just hiding it. Without this attribute, the
				// layout's own visibility stands.
				boolean showRightText = attrs.getAttributeBooleanValue(i, false);
				int visibility = showRightText ? VISIBLE : GONE;
				findViewById(R.id.right_text).setVisibility(visibility);
			}
		}
	}

	public void setOnRightTextClickListener(OnRightTextClickListener onRightTextClickListener) {
		this.onRightTextClickListener = onRightTextClickListener;
	}

	public interface OnRightTextClickListener {
		public void onRightTextClicked(View view);
	}
}
