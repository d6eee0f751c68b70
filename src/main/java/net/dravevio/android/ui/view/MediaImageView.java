/*
 * Image view that clips its drawing to a rounded rectangle inset by a padding, with the path
 * rebuilt on each size change. It also holds an expected-content string behind synchronized
 * accessors, so code on another thread can check whether a value still matches what the view was
 * last told to expect.
 */
package net.dravevio.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solrivo.fex_android.R;

public class MediaImageView extends AppCompatImageView
{
	private Bitmap content;

	private Path clipPath = new Path(), defaultPath = new Path();
	private RectF dstRect = new RectF(0, 0, 0, 0);
	private Rect srcRect = new Rect(0, 0, 0, 0);
	private Paint contentPaint;
	private Paint markPaint;

	private String expectedImageContent = "";

	private float cornerRadius, padding, radius;

	private int centerX, centerY;

	private boolean marked;

	public MediaImageView(Context context) {
		this(context, null);
	}

	public MediaImageView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MediaImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}



	/**
	 * Both accessors lock on this view, so a value written by one thread is seen by a check from
	 * another.
	 */
	public synchronized void setExpectedImageContent(String expectedImageContent) {
		this.expectedImageContent = expectedImageContent;
	}

	public synchronized boolean isContentExpected(String test) {
		// Exact, case-sensitive comparison of the argument with the stored string using equals.
		return expectedImageContent.equals(test);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {

		contentPaint = new Paint();

		markPaint = new Paint();
		markPaint.setColor(Color.GREEN);
		markPaint.setAntiAlias(true);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MediaImageView);

		ta.getResourceId(3, -1);
		// Attributes are read by index into the MediaImageView styleable; radius defaults to 14
		// px, the other dimensions to zero and marked to false.
		radius = ta.getDimension(2, 14f);
		padding = ta.getDimension(4, 0f);
		cornerRadius = ta.getDimension(0, 0f);
		marked = ta.getBoolean(1, false);


		ta.recycle();
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		centerX = (int) (w - radius);
		centerY = (int) (h - radius);

		// Example: a 100 x 80 view with padding 4 gives a rect from (4, 4) to (96, 76), whose
		// corners clipPath rounds by cornerRadius.
		dstRect.top = padding;
		dstRect.left = padding;
		dstRect.bottom = h - padding;
		dstRect.right = w - padding;

		clipPath.reset();
		clipPath.addRoundRect(dstRect, cornerRadius, cornerRadius, Path.Direction.CW);
		defaultPath.reset();
		defaultPath.addRect(0, 0, w, h, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Clipping before super.onDraw confines the image to the rounded, padded rectangle, so
		// nothing outside it is drawn.
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		super.dispatchDraw(canvas);
	}


}
