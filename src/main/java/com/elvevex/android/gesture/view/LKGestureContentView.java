/*
 * Draws a size-by-size grid of node images and turns a drag across them into a password string.
 * setParentView must be called first: it computes each node's rect from the parent width and adds
 * this view, and onMeasure and onLayout then place the nodes at those rects. Touch events append
 * each node the finger enters to selected, in order, and dispatchDraw connects the selected
 * centers and the finger beneath the node images. On finger up the 1-based node numbers go to the
 * input callback or are compared with the stored password for the check callback, and
 * clearDrawline resets, optionally after a red error display.
 */
package com.elvevex.android.gesture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvevex.android.gesture.LKGestureProperties;
import com.elvevex.android.gesture.R;
import com.elvevex.android.gesture.funcs.LKGestureCheckCallBack;
import com.elvevex.android.gesture.funcs.LKGestureInitCallBack;
import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.elvevex.android.utils.LKAndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码绘制区域。size×size个手势点，点号从1开始按行编号，密码为依次经过的点号拼成的字符串。
 * 区域为正方形，边长取父布局宽度（未布局时取屏幕宽度），每个点占一格，点的图在格子中间，边距为格宽的1/6。
 */
public class LKGestureContentView extends ViewGroup {

	/**
	 * 每行（列）手势点数
	 */
	private int size = LKGestureProperties.getSIZE();

	/**
	 * 校验模式回调
	 */
	private LKGestureCheckCallBack checkCallBack;

	/**
	 * 输入模式回调
	 */
	private LKGestureInitCallBack initCallBack;

	/**
	 * 手势点
	 */
	private List<ImageView> nodes = new ArrayList<ImageView>();

	/**
	 * 手势点区域
	 */
	private List<Rect> nodeRects = new ArrayList<Rect>();

	/**
	 * 已选中的手势点下标（从0开始）
	 */
	private List<Integer> selected = new ArrayList<Integer>();

	/**
	 * 区域边长
	 */
	private int viewWidth;

	/**
	 * 手指当前位置
	 */
	private float touchX;
	private float touchY;
	/**
	 * True from a press until up or cancel; it gates move handling and the trailing line to the
	 * finger.
	 */
	private boolean touching;

	/**
	 * 是否处于错误显示状态
	 */
	private boolean showingError;

	/**
	 * One stroke paint shared by all lines; its colour is chosen on every draw.
	 */
	private Paint paint = new Paint();

	/**
	 * 错误显示后清除
	 */
	private Runnable clearRunnable = new Runnable() {

		@Override
		public void run() {
			// Posted by clearDrawline(true) to reset once the error display ends.
			clearDrawline(false);
		}
	};


	/**
	 * 校验模式：抬起手指时与已保存的手势密码比较
	 */
	public LKGestureContentView(Context context, LKGestureCheckCallBack checkCallBack) {
		super(context);
		this.checkCallBack = checkCallBack;
		init(context);
	}


	/**
	 * 输入模式：抬起手指时返回输入的手势密码
	 */
	public LKGestureContentView(Context context, LKGestureInitCallBack initCallBack) {
		super(context);
		this.initCallBack = initCallBack;
		init(context);
	}


	private void init(Context context) {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
		// Node i and nodeRects i describe the same point; the rects stay empty until setParentView
		// fills them.
		for (int i = 0; i < size * size; i++) {
			ImageView node = new ImageView(context);
			node.setImageResource(R.drawable.gesture_node_normal);
			node.setScaleType(ImageView.ScaleType.FIT_CENTER);
			nodes.add(node);
			nodeRects.add(new Rect());
			addView(node);
		}
	}


	/**
	 * 设置父布局，按父布局宽度（未布局时按屏幕宽度）计算手势点位置后加入父布局
	 * 
	 * @param parent
	 *            父布局
	 */
	public void setParentView(ViewGroup parent) {
		int width = parent.getWidth();
		if (width <= 0) {
			// A parent that has not been laid out yet reports width 0, so the screen width is used
			// instead.
			width = LKAndroidUtils.getScreenDispaly().getWidth();
		}
		viewWidth = width;
		// Example: width 900 with size 3 gives block 300 and padding 50, so node 4 (row 1, column
		// 1) gets the rect 350,350 to 550,550.
		int block = width / size;
		int padding = block / 6;
		for (int i = 0; i < size * size; i++) {
			int row = i / size;
			int column = i % size;
			nodeRects.get(i).set(column * block + padding, row * block + padding, (column + 1) * block - padding, (row + 1) * block - padding);
		}
		parent.addView(this, new ViewGroup.LayoutParams(width, width));
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < nodes.size(); i++) {
			Rect rect = nodeRects.get(i);
			// Each node is measured exactly to its rect; before setParentView the rects are empty
			// and the nodes measure 0.
			nodes.get(i).measure(MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY));
		}
		// viewWidth is 0 until setParentView sets it.
		setMeasuredDimension(viewWidth, viewWidth);
	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < nodes.size(); i++) {
			Rect rect = nodeRects.get(i);
			nodes.get(i).layout(rect.left, rect.top, rect.right, rect.bottom);
		}
	}


	/**
	 * 连线画在手势点下面
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		paint.setColor(showingError ? Color.RED : Color.rgb(0x3d, 0x9d, 0xf2));
		// Joins consecutive selected centers; a single selected node draws no line.
		for (int i = 1; i < selected.size(); i++) {
			Rect from = nodeRects.get(selected.get(i - 1));
			Rect to = nodeRects.get(selected.get(i));
			canvas.drawLine(from.centerX(), from.centerY(), to.centerX(), to.centerY(), paint);
		}
		// The trailing line to the finger is shown only while the finger is down.
		if (touching && !selected.isEmpty()) {
			Rect last = nodeRects.get(selected.get(selected.size() - 1));
			canvas.drawLine(last.centerX(), last.centerY(), touchX, touchY, paint);
		}
		// Children are drawn after the lines, so the node images cover the line ends.
		super.dispatchDraw(canvas);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 每次按下都重新开始，包括错误显示期间
			clearDrawline(false);
			touching = true;
			selectAt(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touching) {
				selectAt(touchX, touchY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touching) {
				touching = false;
				// Checks the lift point as well, so a node reached only at the moment of lifting
				// still counts.
				selectAt(touchX, touchY);
				invalidate();
				// A touch that crossed no node reports nothing.
				if (!selected.isEmpty()) {
					onFinished(getPwdStr());
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			clearDrawline(false);
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}


	/**
	 * 选中手指所在的手势点
	 */
	private void selectAt(float x, float y) {
		for (int i = 0; i < nodeRects.size(); i++) {
			// Only the node under the current point is tested, and a node already selected is
			// never added again.
			if (nodeRects.get(i).contains((int) x, (int) y) && !selected.contains(i)) {
				selected.add(i);
				nodes.get(i).setImageResource(R.drawable.gesture_node_pressed);
			}
		}
	}


	/**
	 * 手势密码组合字符串，点号从1开始
	 */
	private String getPwdStr() {
		StringBuilder sb = new StringBuilder();
		for (Integer index : selected) {
			// With size 3 each number is one digit, e.g. selected indexes 0, 4, 8 give "159".
			sb.append(index + 1);
		}
		return sb.toString();
	}


	private void onFinished(String pwdStr) {
		if (initCallBack != null) {
			initCallBack.onInputPwd(pwdStr);
		} else if (checkCallBack != null) {
			// With no saved password the stored value is an empty string, which never equals the
			// non-empty input, so the check reports an error.
			if (pwdStr.equals(LKGestureSharedPreferences.getLKGesturePwd())) {
				checkCallBack.onCheckedSuccess();
			} else {
				checkCallBack.onCheckedError();
			}
		}
	}


	/**
	 * 清除连线
	 * 
	 * @param showError
	 *            true时先以错误状态显示约1秒再清除
	 */
	public void clearDrawline(boolean showError) {
		// Cancels a pending clear so that an earlier error timer cannot wipe a new path.
		removeCallbacks(clearRunnable);
		if (showError) {
			showingError = true;
			for (Integer index : selected) {
				nodes.get(index).setImageResource(R.drawable.gesture_node_wrong);
			}
			// selected is kept until the delayed clear runs, so the red lines stay drawn for that
			// second.
			postDelayed(clearRunnable, 1000);
		} else {
			showingError = false;
			selected.clear();
			for (ImageView node : nodes) {
				node.setImageResource(R.drawable.gesture_node_normal);
			}
		}
		invalidate();
	}

}
