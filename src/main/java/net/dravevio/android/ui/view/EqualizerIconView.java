/*
 * Draws a row of vertical bars whose heights cycle through random fractions of the view height.
 * The constructors read the styled attributes and build the paint. Each size change rebuilds the
 * bar rectangles and one looping animator per bar, and the animators play together in one
 * AnimatorSet. Each animator sets its bar's height fraction, which moves the rectangle's top, and
 * onDraw paints every rectangle. The animated flag is shared by the public controls, the attach
 * callback and the bar setter.
 */
package net.dravevio.android.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.solrivo.fex_android.R;

import java.util.Random;

/**
 * In EqualizerIconView widget you can customize the following options:
 * <p>
 * 1. The number of bars (default: 4, minimum: 2)
 * 2. Divider width between bars (default: 6px)
 * 3. Minimum bar height (default: 0.4)
 * 4. Animation start/stop/pause
 */

public class EqualizerIconView extends View {

    /**
     * Milliseconds per cycle for every bar animator; attribute values below
     * MIN_ANIM_CYCLE_DURATION are raised to that minimum.
     */
    private static final int DEFAULT_ANIM_CYCLE_DURATION = 1000;
    private static final int MIN_ANIM_CYCLE_DURATION = 150;

    private Animator[] animators;
    private int animCycleDuration;
    private int barColor;
    private int barCount;
    private int defaultBarCount = 4;
    private float defaultMinBarHeight = 0.4f;
    private int defaultDividerWidth = 6;
    private int defaultBarColor = Color.BLACK;
    private boolean animated = true;

    private int width, height;

    private Random randomGenerator;
    private AnimatorSet animatorsSet;

    private Paint barPaint;

    private Bar[] bars;
    private float minBarHeight;
    private int dividerWidth;

    public EqualizerIconView(final Context context) {
        this(context, null);
    }

    public EqualizerIconView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqualizerIconView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EqualizerIconView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EqualizerIconView);

        // Attributes are read by index into the EqualizerIconView styleable array, so each index
        // must match that array's order.
        animCycleDuration = array.getInteger(0, DEFAULT_ANIM_CYCLE_DURATION);

        if (animCycleDuration < MIN_ANIM_CYCLE_DURATION) {
            animCycleDuration = MIN_ANIM_CYCLE_DURATION;
        }

        barColor = array.getColor(1, defaultBarColor);

        barCount = array.getInteger(2, defaultBarCount);
        // Keeping at least two bars also keeps the division by barCount in initBars away from
        // zero.
        if (barCount < 2) barCount = 2;

        minBarHeight = array.getFloat(4, defaultMinBarHeight);
        if (minBarHeight < 0) minBarHeight = 0;

        // getDimension gives pixels and the cast drops the fraction; the default of 6 is used as
        // pixels unchanged.
        dividerWidth = (int) array.getDimension(3, defaultDividerWidth);

        array.recycle();

        initReusableResources();
    }

    private void initReusableResources() {
        randomGenerator = new Random();

        // initialize bar paint
        barPaint = new Paint();
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        initBars();
        initAnimators();
    }

    private void initBars() {
        bars = new Bar[barCount];

        // The width left after the gaps is split with integer division: for width 100, divider 6
        // and 4 bars, (100 - 18) / 4 = 20, so the bars start at 0, 26, 52 and 78 and 2 px stay
        // empty on the right.
        int barWidth = (width - dividerWidth * (barCount - 1)) / barCount;
        int left = 0;

        for (int i = 0; i < barCount; i++) {
            Bar bar = new Bar();

            bar.initialHeight = getRandom(minBarHeight, 1.0f);
            bar.height1 = getRandom(minBarHeight, 1.0f);
            bar.height2 = getRandom(minBarHeight, 1.0f);
            bar.height3 = getRandom(minBarHeight, 1.0f);
            bar.fullRect = new Rect(left, 0, left + barWidth, height);
            // heightMultiplier is still 0 here, so each rectangle starts flat at the bottom until
            // its animator first sets a value.
            bar.drawRect = new RectF(left, height - height * bar.heightMultiplier, left + barWidth, height);

            bars[i] = bar;

            left = left + dividerWidth + barWidth;
        }
    }

    private void initAnimators() {
        if (animatorsSet != null) {
            // The old set is cancelled so its animators stop writing to the bars that were just
            // replaced.
            animatorsSet.cancel();
        }
        animatorsSet = new AnimatorSet();
        animators = new Animator[barCount];
        for (int i = 0; i < bars.length; i++) {
            Bar bar = bars[i];
            // "heightMultiplier" is driven through Bar.setHeightMultiplier by reflection
            ObjectAnimator animator = ObjectAnimator.ofFloat(bar, "heightMultiplier", bar.initialHeight, bar.height1, bar.height2, bar.height3, bar.initialHeight);
            // The keyframes start and end on initialHeight, so each restart carries on without a
            // jump; the four steps share one cycle.
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.setDuration(animCycleDuration);
            animators[i] = animator;
        }
        animatorsSet.playTogether(animators);
        // The interpolator set on the AnimatorSet is applied to every child, so heights change at
        // a constant rate between keyframes.
        animatorsSet.setInterpolator(new LinearInterpolator());
        if (animated) {
            animatorsSet.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the set, so it is started again here; before the first size change the
        // set is null and nothing runs.
        if (animated && animatorsSet != null) {
            animatorsSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorsSet != null) {
            animatorsSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (bars != null && bars.length > 0) {
            for (final Bar bar : bars) {
                bar.draw(canvas);
            }
        }
    }

    public void startAnimation() {
        animated = true;
        if (animatorsSet != null) {
            animatorsSet.start();
        }
    }

    public void pauseAnimation() {
        animated = false;
        if (animatorsSet != null && animatorsSet.isRunning()) {
            animatorsSet.pause();
        }
    }

    public void resumeAnimation() {
        animated = true;
        if (animatorsSet != null) {
            // A paused set resumes where it stopped; a set that was cancelled or never started
            // begins from the start.
            if (animatorsSet.isPaused()) {
                animatorsSet.resume();
            } else if (!animatorsSet.isStarted()) {
                animatorsSet.start();
            }
        }
    }

    public void stopAnimation() {
        animated = false;
        if (animatorsSet != null && (animatorsSet.isStarted() || animatorsSet.isPaused())) {
            animatorsSet.cancel();
        }
    }

    public boolean isAnimated() {
        // Returns false before the first size change even when the flag is set, because no
        // animator exists yet.
        return animatorsSet != null && animated;
    }

    private float getRandom(final float lower, final float upper) {
        // Picks a step of 0.01 from lower up to below upper: with 0.4 and 1.0 the bound is 60,
        // giving values from 0.40 to 0.99.
        return lower + randomGenerator.nextInt((int) ((upper - lower) * 100)) / 100f;
    }

    /**
     * Holds one bar's rectangles and its four random keyframe heights, each a fraction of the view
     * height.
     */
    private class Bar {
        private RectF drawRect;
        /**
         * The bar's full column, used as the redraw area so that pixels left by a taller bar are
         * cleared as well.
         */
        private Rect fullRect;
        private float initialHeight;
        private float height1;
        private float height2;
        private float height3;
        private float heightMultiplier;

        void draw(final Canvas canvas) {
            canvas.drawRect(drawRect, barPaint);
        }

        public void setHeightMultiplier(final float heightMultiplier) {
            this.heightMultiplier = heightMultiplier;
            // Converts the fraction to pixels from the bottom: with height 40 and multiplier 0.4
            // the top is 24, so the bar is 16 px tall.
            drawRect.top = height - height * heightMultiplier;
            // While animated is false no redraw is requested, so a change made then shows only at
            // the next redraw.
            if (animated) {
                invalidate(fullRect);
            }
        }
    }
}
