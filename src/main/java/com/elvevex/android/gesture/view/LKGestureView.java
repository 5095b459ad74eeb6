/*
 * Draws a square grid of gesture nodes, size per row and column, showing each node in its pressed
 * image when its 1-based number occurs in the password string and in its normal image otherwise.
 * The constructor loads both images and derives node size and spacing once. onMeasure sizes the
 * view to fit the grid exactly, and invalidatePwdStr stores a new string and schedules onDraw to
 * repaint.
 */
package com.elvevex.android.gesture.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elvevex.android.gesture.LKGestureProperties;
import com.elvevex.android.gesture.R;

/**
 * 手势密码组件
 */
public class LKGestureView extends View {

	/**
	 * 每行（列）手势点数
	 */
	private int size = LKGestureProperties.getSIZE();

	/**
	 * 画笔
	 */
	private Paint paint = new Paint();

	/**
	 * 普通状态下手势点
	 */
	private Drawable normalDrawable;

	/**
	 * 被选中状态下手势点
	 */
	private Drawable pressedDrawable;

	/**
	 * 手势点的宽度
	 */
	private int intrinsicWidth;

	/**
	 * 手势点的高度
	 */
	private int intrinsicHeight;

	/**
	 * 手势点间宽度间距分割比例
	 */
	private int widthRatio;

	/**
	 * 手势点间高度间距分割比例
	 */
	private int heightRatio;

	/**
	 * 手势密码组合字符串
	 */
	private String pwdStr;


	public LKGestureView(Context context) {
		this(context, null);
	}


	/**
	 * Nodes are set up here, for both constructors. The gap between nodes is a quarter of the
	 * node size, so an 80-pixel node gets a 20-pixel gap.
	 */
	public LKGestureView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3);
		paint.setStyle(Style.STROKE);

		// 元素定义
		Resources resources = getResources();
		normalDrawable = resources.getDrawable(R.drawable.lock_pattern_node_normal);
		pressedDrawable = resources.getDrawable(R.drawable.lock_pattern_node_pressed);

		// 边界定义
		intrinsicWidth = pressedDrawable.getIntrinsicWidth();
		intrinsicHeight = pressedDrawable.getIntrinsicHeight();
		widthRatio = intrinsicWidth / 4;
		heightRatio = intrinsicHeight / 4;
		// Both images get the pressed image's size as bounds, so the normal image is drawn into
		// the same box and the cells line up.
		pressedDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
		normalDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
	}


	/**
	 * 数据绘制
	 * 
	 * @param canvas
	 *            画布
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		for (int rowNumber = 0; rowNumber < size; rowNumber++) {
			for (int columnNumber = 0; columnNumber < size; columnNumber++) {
				paint.setColor(Color.BLACK);
				// Saving before and restoring after each cell keeps the translations from adding
				// up across cells.
				canvas.save();
				// Each step adds one node plus one gap: with 80-pixel nodes and 20-pixel gaps, row
				// 1, column 2 starts at (200, 100).
				canvas.translate((intrinsicWidth + widthRatio) * columnNumber, (intrinsicHeight + heightRatio) * rowNumber);
				// Nodes are numbered row by row from 1, so with size 3, row 1, column 2 is node 6.
				String pointNumber = String.valueOf(size * rowNumber + 1 + columnNumber);
				// A null or empty string draws every node in its normal image.
				if (!TextUtils.isEmpty(pwdStr)) {
					if (pwdStr.indexOf(pointNumber) == -1) {
						normalDrawable.draw(canvas);
					} else {
						pressedDrawable.draw(canvas);
					}
				} else {
					normalDrawable.draw(canvas);
				}
				canvas.restore();
			}
		}
	}


	/**
	 * 测量
	 * 
	 * @param widthMeasureSpec
	 *            宽度测量规格
	 * @param heightMeasureSpec
	 *            高度测量规格
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored and the size is size nodes plus size-1 gaps, so 3
		// nodes of 80 pixels with 20-pixel gaps give 280.
		setMeasuredDimension(intrinsicWidth * size + widthRatio * (size - 1), intrinsicHeight * size + heightRatio * (size - 1));
	}


	/**
	 * 重绘
	 * 
	 * @param pwdStr
	 *            手势密码组合字符串
	 */
	public void invalidatePwdStr(String pwdStr) {
		this.pwdStr = pwdStr;
		invalidate();
	}

}
