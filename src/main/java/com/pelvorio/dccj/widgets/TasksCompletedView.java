/*
 * Draws a filled circle of fixed radius with two arcs on a ring just outside it. Both arcs start
 * at the top and run clockwise: a base arc in the default colour sized by the first progress
 * value, then a ring-coloured arc over it sized by the second. Radius, stroke width and colours
 * come from XML attributes. setProgress stores both values and schedules a redraw from any thread.
 */
package com.pelvorio.dccj.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jq.dccj.android.R;

/**
 * 理财详情的圆环进度
 */
public class TasksCompletedView extends View {

	private float mRadius;
	private float mStrokeWidth;
	private int mCircleColor;
	private int mRingColor;
	private int mDefaultColor;

	private Paint mCirclePaint;
	private Paint mRingPaint;
	private RectF mOval = new RectF();

	// 外圈动画进度（0-100）
	private volatile int mProgress;
	// 剩余额度进度（0-100）
	private volatile int mProgress2;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
		// When the attributes are absent, the radius defaults to 80 px and the stroke to 10 px.
		mRadius = a.getDimension(R.styleable.TasksCompletedView_radius, 80);
		mStrokeWidth = a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
		mCircleColor = a.getColor(R.styleable.TasksCompletedView_circleColor, Color.WHITE);
		mRingColor = a.getColor(R.styleable.TasksCompletedView_ringColor, Color.RED);
		mDefaultColor = a.getColor(R.styleable.TasksCompletedView_defaultColor, Color.LTGRAY);
		a.recycle();

		mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint.setStyle(Paint.Style.FILL);
		mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The stroke is centred on ringRadius, so adding half its width puts the ring's inner edge
		// on the circle. The defaults give ringRadius 85 and a ring from 80 to 90, so the view
		// needs at least 180 px in each direction to show it whole.
		float ringRadius = mRadius + mStrokeWidth / 2;

		mCirclePaint.setColor(mCircleColor);
		canvas.drawCircle(cx, cy, mRadius, mCirclePaint);

		mOval.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
		// 底环随动画展开
		mRingPaint.setColor(mDefaultColor);
		// -90 degrees is the top. The float multiply comes first so 33 gives 118.8 degrees instead
		// of being truncated by integer division; 25 gives 90.
		canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mRingPaint);
		// 剩余额度
		mRingPaint.setColor(mRingColor);
		// Drawn after the base arc with the same oval, so it covers the base arc where both reach.
		canvas.drawArc(mOval, -90, 360f * mProgress2 / 100, false, mRingPaint);
	}

	/**
	 * 可在非UI线程调用
	 */
	public void setProgress(int progress, int progress2) {
		// volatile makes values written on another thread visible to onDraw on the UI thread, and
		// postInvalidate queues the redraw there.
		mProgress = progress;
		mProgress2 = progress2;
		postInvalidate();
	}
}
