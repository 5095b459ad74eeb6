/*
 * Paints a filled rounded rectangle with a 20 pixel corner radius as this RelativeLayout's
 * background, in a color given as a string for Color.parseColor.
 */
package com.pelvorio.dccj.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundConnerRelativeLayout extends RelativeLayout {
	Paint paint;
	Rect rect;
	RectF rectF;
	private String mFillColor;

	public RoundConnerRelativeLayout(Context context) {
		super(context);
		initial();
		// A ViewGroup skips onDraw by default; clearing this flag is what lets the rounded
		// background be drawn.
		setWillNotDraw(false);
	}

	public RoundConnerRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initial();
		setWillNotDraw(false);
	}

	public RoundConnerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initial();
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();

		// The string is parsed on every draw, so an invalid value passed to setFillColor throws
		// here rather than in the setter.
		paint.setColor(Color.parseColor(mFillColor));
		paint.setAntiAlias(true);// 设置画笔抗锯齿

		rect.set(0, 0, w, h);
		rectF.set(rect);
		// The radii are raw pixels, not dp, so the corners look smaller on denser screens.
		canvas.drawRoundRect(rectF, 20, 20, paint);

	}

	private void initial() {
		paint = new Paint();
		rect = new Rect();
		rectF = new RectF();
		mFillColor = "#FFFFFF";
	}

	public void setFillColor(String solidColor) {
		mFillColor = solidColor;
		invalidate();// 刷新一下。
	}
}
