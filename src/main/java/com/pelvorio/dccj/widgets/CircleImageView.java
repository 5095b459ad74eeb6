/*
 * Draws the current image cropped to a centred circle, with an optional fill behind it and a ring
 * around it, configured from XML attributes. Every image setter and size change calls setup, which
 * turns the drawable into a Bitmap, builds a BitmapShader scaled to cover the circle and centred,
 * then invalidates. onDraw paints circles with that shader. The ready flag stops setup from
 * running while the superclass constructor may call the overridden setters, before the paints
 * exist.
 */
package com.pelvorio.dccj.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jq.dccj.android.R;

/**
 * 圆形头像
 */
public class CircleImageView extends ImageView {

	private int borderWidth;
	private int borderColor;
	private boolean borderOverlay;
	private int fillColor;

	private Paint bitmapPaint;
	private Paint borderPaint;
	private Paint fillPaint;
	private Bitmap bitmap;
	/**
	 * False until the constructor has created the paints; setup returns early until then.
	 */
	private boolean ready;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.My_CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.My_CircleImageView_my_civ_border_width, 0);
		borderColor = a.getColor(R.styleable.My_CircleImageView_my_civ_border_color, Color.BLACK);
		borderOverlay = a.getBoolean(R.styleable.My_CircleImageView_my_civ_border_overlay, false);
		fillColor = a.getColor(R.styleable.My_CircleImageView_my_civ_fill_color, Color.TRANSPARENT);
		a.recycle();

		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Set only after the paints exist; the setup call that follows then picks up any image the
		// superclass constructor applied while ready was still false.
		ready = true;
		setup();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		setup();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		setup();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		setup();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		setup();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setup();
	}

	/**
	 * 由当前图片重新生成圆形位图的着色器（视图尺寸为0时等待onSizeChanged）
	 */
	private void setup() {
		if (!ready) {
			return;
		}
		bitmap = toBitmap(getDrawable());
		// Without a bitmap or a measured size the shader is left as it is; onSizeChanged calls
		// setup again once the view has a size.
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			// 居中裁剪缩放
			float size = Math.min(getWidth(), getHeight());
			// The shorter bitmap side is scaled to the shorter view side so the circle is covered.
			// For a 200x100 view and a 400x300 bitmap: size 100, scale 100/300 ≈ 0.333, so the
			// bitmap becomes about 133x100 and is shifted (200-133)/2 ≈ 33 px right and 0 px down.
			float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
			// CLAMP would repeat edge pixels beyond the bitmap, but with the scale above the
			// circle stays inside the scaled bitmap.
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			shader.setLocalMatrix(matrix);
			bitmapPaint.setShader(shader);
		}
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		fillPaint.setColor(fillColor);
		invalidate();
	}

	private Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1, so the size is raised to at least 2x2 to
		// give createBitmap a positive size.
		int w = Math.max(drawable.getIntrinsicWidth(), 2);
		int h = Math.max(drawable.getIntrinsicHeight(), 2);
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bm;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Until both a bitmap and a shader exist, nothing is drawn, not even the fill or the
		// border.
		if (bitmap == null || bitmapPaint.getShader() == null) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		// With borderOverlay the image runs under the ring. Otherwise it shrinks by borderWidth.
		// For a 100 px view with a 4 px border, radius is 50 and the image radius is 46.
		float imageRadius = borderOverlay ? radius : radius - borderWidth;
		if (fillColor != Color.TRANSPARENT) {
			canvas.drawCircle(cx, cy, imageRadius, fillPaint);
		}
		canvas.drawCircle(cx, cy, imageRadius, bitmapPaint);
		if (borderWidth > 0) {
			// A stroke is centred on its path, so radius minus half the width keeps the ring
			// inside the view. With the numbers above it is drawn at 48 and covers 46 to 50.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
