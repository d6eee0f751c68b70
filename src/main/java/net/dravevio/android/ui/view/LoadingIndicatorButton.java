/*
 * Draws a circular progress ring around a centred square and plays a fading circle that spreads
 * from the touch point when the view is pressed. Callers set progress as a percentage or a sweep
 * angle. The progress animator moves currentProgressCompleted from progressCompletedBase by
 * progressFraction, and onDraw reads that value. On a press, ACTION_DOWN records the point and
 * tints the background, and ACTION_UP starts the radius and fade animators together. When the
 * radius animation ends or is cancelled, the click listener runs through callOnClick. Geometry and
 * animators are first built in the constructor from a default size and rebuilt on every size
 * change.
 */
package net.dravevio.android.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrivo.fex_android.R;

public class LoadingIndicatorButton extends View
{
	/**
	 * Durations are in milliseconds; within the same AnimatorSet the background fade finishes
	 * after 200 while the touch circle keeps growing until 350.
	 */
	private static final int TOUCH_ANIMATION_DURATION = 350;
	private static final int BG_FADE_ANIMATION_DURATION = 200;
	private static final int PROGRESS_FRACTION_ANIMATION_DURATION = 150;
	private int colorProgress; // primary app color
	private int colorTouchAnimation; // secondary app color
	private int colorProgressStatic; // light
	private int progressStrokeWidth;
	private int cancelSideLength;

	/**
	 * Smallest sweep, in degrees, from which animated progress may start; since
	 * currentProgressCompleted starts at the same value, a one-degree arc shows before any
	 * progress is set.
	 */
	private int progressStart = 1;
	private float progressFraction; // how much of the progress gets animated
	private float progressCompletedBase; // position of completed progress before the animation
	private float currentProgressCompleted = progressStart; // current position of completed progress
	private int progressRadius;

	/**
	 * Alpha values on the 0 to 255 Paint scale; onDraw tests these fields, not the paints' current
	 * alpha, so the background and touch circle are drawn on every frame.
	 */
	private int backgroundAlpha = 55;
	private int touchAlpha = 125;
	private int progressPlaceholderAlpha = 105;

	private int colorPrimaryDefault = Color.RED;
	private int colorSecondaryDefault = Color.GRAY;
	private int colorPlaceholderDefault = Color.WHITE;
	/**
	 * These defaults go to getDimensionPixelSize, so they are taken as pixels, not dp.
	 */
	private int progressWidthDefault = 4;
	private int cancelSideLengthDefault = 24;

	private Paint touchPaint;
	private Paint cancelPaint;
	private Paint progressPaint;
	private Paint progressPlaceholderPaint;
	private Paint backgroundPaint;

	private AnimatorSet touchAnimation;
	private ValueAnimator touchAnimator;
	private ValueAnimator progressAnimator;
	private ValueAnimator backgroundAnimator;

	private RectF progressRect;
	private Rect cancelRect;

	private int centerX;
	private int centerY;
	/**
	 * Centre of the touch circle, recorded on ACTION_DOWN in view coordinates.
	 */
	private float touchX;
	private float touchY;

	/**
	 * Final radius of the touch circle, equal to the shorter side of the view.
	 */
	private int touchMaxRadius;
	private float currentTouchRadius;


	public LoadingIndicatorButton(Context context) {
		this(context, null);
	}

	public LoadingIndicatorButton(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingIndicatorButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LoadingIndicatorButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		// Attributes are read by index into the LoadingIndicatorButton styleable, so these indices
		// must follow that array's order; each falls back to its default when the attribute is
		// absent.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingIndicatorButton);

		colorProgress = ta.getColor(1, colorPrimaryDefault);
		colorTouchAnimation = ta.getColor(3, colorSecondaryDefault);
		colorProgressStatic = ta.getColor(2, colorPlaceholderDefault);

		progressStrokeWidth = ta.getDimensionPixelSize(4, progressWidthDefault);

		cancelSideLength = ta.getDimensionPixelSize(0, cancelSideLengthDefault);
		ta.recycle();

		initPaints();

		// Building geometry and animators here from a default size lets setProgress and touch
		// handling work before the first layout, since setProgressRadians reads progressAnimator;
		// onSizeChanged rebuilds them with the real size.
		int defaultSize = getContext().getResources().getDimensionPixelSize(R.dimen.list_item_height);
		initSize(defaultSize, defaultSize);
	}

	private void initPaints() {
		touchPaint = new Paint();
		touchPaint.setAntiAlias(true);
		touchPaint.setColor(colorTouchAnimation);
		touchPaint.setAlpha(touchAlpha);
		touchPaint.setStyle(Paint.Style.FILL);

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(colorTouchAnimation);
		backgroundPaint.setAlpha(0);
		backgroundPaint.setStyle(Paint.Style.FILL);

		progressPlaceholderPaint = new Paint();
		progressPlaceholderPaint.setAntiAlias(true);
		progressPlaceholderPaint.setColor(colorProgressStatic);
		progressPlaceholderPaint.setAlpha(progressPlaceholderAlpha);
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

		// Example: width 20 with a 24 px side gives a side of 10, keeping the square inside the
		// view; halfSide then drops any odd remainder, so the drawn square's side is even.
		if (cancelSideLength > w) {
			cancelSideLength = (int) w / 2;
		}

		int halfSide = cancelSideLength / 2;

		centerX = w / 2;
		centerY = h / 2;

		// Insetting by half the stroke keeps the ring's stroke inside the bounds; for 48 x 48 with
		// stroke 4 this gives centre 24, a rect from 2 to 46 and radius 22.
		int progressPadding = progressStrokeWidth / 2;
		cancelRect = new Rect(centerX - halfSide, centerY - halfSide, centerX + halfSide, centerY + halfSide);
		progressRect = new RectF(progressPadding, progressPadding, w - progressPadding, h - progressPadding);

		touchMaxRadius = Math.min(w, h);
		progressRadius = Math.min(centerX, centerY) - progressPadding;

		initTouchAnimators();
		initProgressAnimator();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		// Same geometry as initSize, recomputed with the laid-out size; the animators are rebuilt
		// so the touch radius range matches the new touchMaxRadius.
		if (cancelSideLength > w) {
			cancelSideLength = (int) w / 2;
		}

		int halfSide = cancelSideLength / 2;

		centerX = w / 2;
		centerY = h / 2;

		int progressPadding = progressStrokeWidth / 2;
		cancelRect = new Rect(centerX - halfSide, centerY - halfSide, centerX + halfSide, centerY + halfSide);
		progressRect = new RectF(progressPadding, progressPadding, w - progressPadding, h - progressPadding);

		touchMaxRadius = Math.min(w, h);
		progressRadius = Math.min(centerX, centerY) - progressPadding;

		initTouchAnimators();
		initProgressAnimator();
	}

	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}

	private void initTouchAnimators() {
		touchAnimator = ValueAnimator.ofInt(0, touchMaxRadius);
		touchAnimator.setInterpolator(new LinearInterpolator());
		touchAnimator.setDuration(TOUCH_ANIMATION_DURATION);
		touchAnimator.addUpdateListener(
				valueAnimator -> {
					// The float division drives the fade: with touchMaxRadius 100 and radius 50,
					// alpha is 125 * 0.5 = 62.
					currentTouchRadius = (int) valueAnimator.getAnimatedValue();
					int touchAnimationAlpha = (int) (touchAlpha * (1 - currentTouchRadius / touchMaxRadius));
					touchPaint.setAlpha(touchAnimationAlpha);
					invalidate();
				}
		);
		touchAnimator.addListener(new AnimatorListenerAdapter() {
			// Makes onCancel run once per run: a cancel calls it directly, the end callback that
			// follows a cancel skips it, and the flag is cleared for the next run.
			private boolean cancelled;

			@Override
			public void onAnimationEnd(Animator animator) {
				if (!cancelled)
					onCancel();
				cancelled = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
				onCancel();
			}
		});

		backgroundAnimator = ValueAnimator.ofInt(backgroundAlpha, 0);
		backgroundAnimator.setInterpolator(new LinearInterpolator());
		backgroundAnimator.setDuration(BG_FADE_ANIMATION_DURATION);
		// There is no invalidate here; redraws come from touchAnimator, which runs alongside it in
		// the same set and lasts longer.
		backgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
				backgroundPaint.setAlpha(animatedValue);
			}
		});

		touchAnimation = new AnimatorSet();
		touchAnimation.play(touchAnimator).with(backgroundAnimator);
	}

	private void initProgressAnimator() {
		progressAnimator = ValueAnimator.ofFloat(0f, 1f);
		progressAnimator.setDuration(PROGRESS_FRACTION_ANIMATION_DURATION);
		progressAnimator.setInterpolator(new LinearInterpolator());
		progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				Float animatedValue = (Float) valueAnimator.getAnimatedValue();
				// Example: base 90 and fraction 90 give 135 halfway through and reach 180 when the
				// animated value hits 1.
				currentProgressCompleted = progressCompletedBase + progressFraction * animatedValue;
				invalidate();
			}
		});
		// On both cancel and end the base moves to the value actually reached, so the next call
		// measures its fraction from where the arc stands.
		progressAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				onProgressAnimationInterrupted();
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				onProgressAnimationInterrupted();
			}
		});

	}

	private void onProgressAnimationInterrupted() {
		progressCompletedBase = currentProgressCompleted;
	}

	private void onCancel() {
		// Clicks are delivered here, after the touch animation ends or is cancelled, not on
		// ACTION_UP.
		if (isClickable())
			callOnClick();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (backgroundAlpha != 0)
			canvas.drawPaint(backgroundPaint);

		if (touchAlpha != 0)
			canvas.drawCircle(touchX, touchY, currentTouchRadius, touchPaint);

		drawControls(canvas);
	}

	private void drawControls(Canvas canvas) {
		canvas.drawCircle(centerX, centerY, progressRadius, progressPlaceholderPaint);
		// The arc starts at twelve o'clock (-90 degrees) and sweeps clockwise by
		// currentProgressCompleted degrees; the square is drawn last so it sits over the ring.
		canvas.drawArc(progressRect, -90, currentProgressCompleted, false, progressPaint);
		canvas.drawRect(cancelRect, cancelPaint);
	}

	/**
	 * Set progress bar completion.
	 *
	 * @param percentage Progress percentage
	 * @param animate Defines if this progress change should be animated or not
	 */
	public void setProgress(float percentage, boolean animate) {
		// Percent maps to degrees: 25 becomes 90, anything above 100 becomes 360 and anything
		// below 0 becomes 0.
		if (percentage > 100)
			percentage = 360;
		else if (percentage < 0)
			percentage = 0;
		else
			percentage = percentage / 100 * 360;

		setProgressRadians(percentage, animate);
	}

	/**
	 * Set progress ({@link Canvas#drawArc} sweepAngle param).
	 *
	 * @param radians Defines how much progress bar should be completed. 0 - empty, 360 - full.
	 * Negative values will cause progress bar to fill backwards/counter-clockwise.
	 * @param animate Defines if this progress change should be animated or not.
	 */
	public void setProgressRadians(float radians, boolean animate) {

		// Animated changes only move forward: a target at or below the current sweep, or at or
		// below progressStart, is ignored, while a non-animated call may set any value.
		if (animate && (radians <= currentProgressCompleted || radians <= progressStart))
			return;

		// Base and fraction are set before any cancel; the cancel listener copies the same current
		// value into base, so the animation still runs from the current sweep to the target.
		progressCompletedBase = currentProgressCompleted;
		progressFraction = radians - progressCompletedBase;

		if (animate)
			startProgressAnimation();
		else {
			// Cancelling first stops a running animation from overwriting the value set below on
			// its next frame.
			if (progressAnimator.isRunning())
				progressAnimator.cancel();
			currentProgressCompleted = radians;
			invalidate();
		}

	}

	private void startProgressAnimation() {

		if (progressAnimator.isRunning())
			progressAnimator.cancel();

		progressAnimator.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				// Cancelling a running touch animation fires its cancel listener, so the pending
				// click is delivered before the new press begins.
				if (touchAnimation != null && touchAnimation.isRunning())
					touchAnimation.cancel();

				// Shows the tinted background at full press alpha and collapses the circle to zero
				// until release.
				backgroundPaint.setAlpha(backgroundAlpha);
				currentTouchRadius = 0;
				touchX = event.getX();
				touchY = event.getY();

				invalidate();

				// Returning true claims the gesture, so ACTION_UP is delivered to this view.
				return true;

			case MotionEvent.ACTION_UP:

				// A release while the set is still running does not restart it.
				if (touchAnimation != null && !touchAnimation.isRunning())
					touchAnimation.start();

				return false;

			default:
				return false;
		}
	}

	/**
	 * Returns to the one-degree starting arc; the zero base is replaced by the next
	 * setProgressRadians call, which copies the current value into it.
	 */
	public void reset() {
		progressStart = 1;
		currentProgressCompleted = 1f;
		progressCompletedBase = 0f;
		progressFraction = 0f;

		invalidate();
	}

	@Override
	public boolean performClick() {
		return true;
	}
}
