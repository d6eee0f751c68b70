/*
 * Draws a circular progress ring: a full placeholder circle with a rounded arc on top that starts
 * at 12 o'clock and sweeps clockwise by currentProgressCompleted degrees. Callers pass progress to
 * setProgress as a percent or to setProgressRadians directly as a sweep. Updates with fromUser set
 * animate from the current sweep to the target over a short linear ValueAnimator, while other
 * updates jump there at once. The animator listeners and the setters share progressCompletedBase,
 * progressFraction and currentProgressCompleted, so each step starts from what was last drawn.
 */
package net.dravevio.android.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrivo.fex_android.R;

public class SmallLoadingIndicator extends View {
	
	/**
	 * Length of one animated step, in milliseconds, applied to every animator that
	 * initProgressAnimator creates.
	 */
	private static final int PROGRESS_FRACTION_ANIMATION_DURATION = 150;
	
	private RectF progressRect;
	/**
	 * Initial sweep of one degree, which keeps a short arc visible; setProgressRadians also
	 * ignores fromUser targets at or below this value.
	 */
	private int progressStart = 1;
	/**
	 * During an animation the sweep is progressCompletedBase + progressFraction * t, with t
	 * running from 0 to 1.
	 */
	private float progressCompletedBase;
	private float currentProgressCompleted = progressStart;
	private float progressFraction;
	private int cancelSideLength;
	private ValueAnimator progressAnimator;
	private int progressPlaceholderAlpha = 105;
	private int colorPrimaryDefault = Color.RED;
	private int colorPlaceholderDefault = Color.WHITE;
	private int progressWidthDefault = 4;
	
	private int centerX;
	private int centerY;
	private int progressRadius;
	private int colorProgress;
	private int colorProgressStatic;
	private int progressStrokeWidth;
	private Paint progressPlaceholderPaint;
	private Paint progressPaint;
	private Paint cancelPaint;
	
	public SmallLoadingIndicator(Context context) {
		this(context, null);
	}
	
	public SmallLoadingIndicator(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SmallLoadingIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	
	@TargetApi(21)
	public SmallLoadingIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		// Attributes are read by index in styleable order: progress color, placeholder color, then
		// stroke width, each falling back to the defaults above.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmallLoadingIndicator);
		colorProgress = typedArray.getColor(0, colorPrimaryDefault);
		colorProgressStatic = typedArray.getColor(1, colorPlaceholderDefault);
		progressStrokeWidth = typedArray.getDimensionPixelSize(2, progressWidthDefault);
		typedArray.recycle();
		this.initPaints();
		// Geometry starts as a square the height of a list item, and onSizeChanged replaces it
		// once the real size is known.
		int height = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_height);
		initSize(height, height);
	}
	
	private void initPaints() {
		progressPlaceholderPaint = new Paint();
		progressPlaceholderPaint.setAntiAlias(true);
		progressPlaceholderPaint.setAlpha(progressPlaceholderAlpha);
		progressPlaceholderPaint.setColor(colorProgressStatic);
		progressPlaceholderPaint.setStyle(Paint.Style.STROKE);
		progressPlaceholderPaint.setStrokeWidth(progressStrokeWidth);
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(colorProgress);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(progressStrokeWidth);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		cancelPaint = new Paint();
		cancelPaint.setAntiAlias(true);
		cancelPaint.setColor(colorProgress);
	}
	
	private void initSize(int w, int h) {
		if (cancelSideLength > w) {
			cancelSideLength = w / 2;
		}
		int cancelSideHalf = cancelSideLength / 2;
		centerX = w / 2;
		centerY = h / 2;
		int progressStrokeHalfWidth = progressStrokeWidth / 2;
		// The rect is inset by half the stroke so the stroke stays inside the bounds; with a width
		// of 48 and a stroke of 4 it spans 2 to 46.
		progressRect = new RectF(progressStrokeHalfWidth, progressStrokeHalfWidth, w - progressStrokeHalfWidth, h - progressStrokeHalfWidth);
		// With a 48 by 48 size and a stroke of 4 this gives 24 - 2 - 2 = 20, while onSizeChanged
		// leaves out the extra 2 and gives 22.
		progressRadius = Math.min(centerX, centerY) - progressStrokeHalfWidth - 2;
		initProgressAnimator();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (cancelSideLength > w) {
			cancelSideLength = w / 2;
		}
		int cancelSideHalf = cancelSideLength / 2;
		centerX = w / 2;
		centerY = h / 2;
		int progressStrokeHalfWidth = progressStrokeWidth / 2;
		progressRect = new RectF(progressStrokeHalfWidth, progressStrokeHalfWidth, w - progressStrokeHalfWidth, h - progressStrokeHalfWidth);
		progressRadius = Math.min(centerX, centerY) - progressStrokeHalfWidth;
		// Ending the running animator fires its end listener, which stores the sweep reached so
		// far as the base before a new animator replaces it.
		if (progressAnimator != null && progressAnimator.isRunning()) {
			progressAnimator.end();
		}
		initProgressAnimator();
	}
	
	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		
	}
	
	private void initProgressAnimator() {
		progressAnimator = ValueAnimator.ofFloat(0f, 1f);
		progressAnimator.setDuration(PROGRESS_FRACTION_ANIMATION_DURATION);
		progressAnimator.setInterpolator(new LinearInterpolator());
		progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Float fraction = (Float) animation.getAnimatedValue();
				// With a base of 90, a fraction of 90 and an animated value of 0.5, the sweep
				// drawn is 135.
				currentProgressCompleted = progressCompletedBase + progressFraction * fraction;
				invalidate();
			}
		});
		progressAnimator.addListener(new AnimatorListenerAdapter() {
			// Cancel and end both store the sweep reached, so the next step grows from the point
			// where drawing stopped.
			@Override
			public void onAnimationCancel(Animator animation) {
				onProgressAnimationInterrupted();
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				onProgressAnimationInterrupted();
			}
		});
	}
	
	private void onProgressAnimationInterrupted() {
		progressCompletedBase = currentProgressCompleted;
	}
	
	private void onCancel() {
		callOnClick();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawControls(canvas);
	}
	
	private void drawControls(Canvas canvas) {
		canvas.drawCircle(centerX, centerY, progressRadius, progressPlaceholderPaint);
		// -90 degrees makes the arc start at 12 o'clock
		canvas.drawArc(progressRect, -90, currentProgressCompleted, false, progressPaint);
	}
	
	public void setProgress(float progressPercent, boolean fromUser) {
		// Input is clamped to 0..100 and scaled to degrees, so 50 becomes 180 and 120 becomes 360.
		if (progressPercent > 100f) {
			this.setProgressRadians(360f, fromUser);
		} else if (progressPercent < 0f) {
			this.setProgressRadians(0f, fromUser);
		} else {
			this.setProgressRadians(progressPercent / 100f * 360f, fromUser);
		}
	}
	
	public void setProgressRadians(float progressRadians, boolean fromUser) {
		// With fromUser set, only targets above both the current sweep and progressStart are
		// taken, so animated progress never moves backward.
		if (fromUser && (progressRadians <= this.currentProgressCompleted || progressRadians <= progressStart)) {
			return;
		}
		// The step is measured from the sweep currently drawn, so a step that interrupts an
		// animation does not jump.
		progressFraction = progressRadians - this.currentProgressCompleted;
		progressCompletedBase = this.currentProgressCompleted;
		if (fromUser) {
			startProgressAnimation();
		}
		else {
			// Cancelling fires onProgressAnimationInterrupted before the sweep is set directly
			// below, so no stale animation frame overwrites it.
			if (progressAnimator.isRunning()) {
				progressAnimator.cancel();
			}
			currentProgressCompleted = progressRadians;
			invalidate();
		}
	}
	
	private void startProgressAnimation() {
		// Cancelling first lets start run the animation again from 0 toward the new target.
		if (progressAnimator.isRunning()) {
			progressAnimator.cancel();
		}
		progressAnimator.start();
	}
	
	public void reset() {
		progressStart = 1;
		// Restores the one-degree sweep and clears the step values; the next setProgressRadians
		// call measures from this sweep.
		currentProgressCompleted = progressStart;
		progressCompletedBase = 0f;
		progressFraction = 0f;
		invalidate();
	}
}
