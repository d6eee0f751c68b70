/*
 * Draws a touch ripple over its image. A DOWN event records the touch point and starts a 750 ms
 * animation that grows a circle from radius zero toward 70% of the view width while fading its
 * paint alpha. An UP event stops drawing the circle, cancels the animation and fires a click. The
 * touchRadius and touchAlpha setters call invalidate, so each animation step redraws the view. The
 * animator set is built on the first touch and reused for every later one.
 */
package net.dravevio.android.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView

/**
 * Image button that draws an expanding, fading circle where it is touched
 */
class FexPlayerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context,attrs,defStyleAttr) {

    companion object {
        private const val ANIM_DURATION = 750
    }

    //Paint
    private val touchPaint = Paint()

    //Touch
    private var touchX = 0F
    private var touchY= 0F
    /**
     * Public so ObjectAnimator can reach it by the name "touchRadius"; each assignment triggers a
     * redraw.
     */
    var touchRadius = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Recomputed on every size change, for example width 200 px gives (200 * 0.7).toInt() = 140.
     */
    private var touchMaxRadius = 0
    /**
     * dispatchDraw paints the circle only while this is true, so clearing it on UP hides the
     * ripple straight away.
     */
    private var isTouching = false

    //Animation
    private var animators: AnimatorSet? = null

    //Colors
    private val touchEventDefaultColor = Color.rgb(155,155,155)
    var touchEventColor: Int
        get() = touchPaint.color
        set(value) {
            touchPaint.color = value
        }

    private var touchAlpha: Int
        get() = touchPaint.alpha
        set(value) {
            touchPaint.alpha = value
            invalidate()
        }

    init {
        touchPaint.color = touchEventDefaultColor
        touchPaint.isAntiAlias = true
        touchAlpha = 155
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        touchRadius = 0
        touchMaxRadius = (w*0.7).toInt()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the super call so the circle sits on top of the image content.
        if(isTouching) canvas.drawCircle(touchX,touchY,touchRadius.toFloat(),touchPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN ->{
                isTouching = true
                startAnimators(event.x,event.y)
            }
            MotionEvent.ACTION_UP ->{
                isTouching = false
                animators?.cancel()
                performClick()
            }
        }
        // Consuming every event, DOWN included, is what makes the view receive the matching UP.
        return true
    }

    private fun startAnimators(x: Float, y:Float) {
        touchX = x
        touchY = y
        // Cancelling runs the listener below, which puts the radius back to 0 before the restart.
        if(animators!=null && animators!!.isRunning) animators?.cancel()
        // The start and end values (the alpha at that moment and touchMaxRadius) are fixed when
        // the set is first built and are not refreshed on later touches.
        if(animators == null) {
            val alphaAnim = ObjectAnimator.ofInt(this,"touchAlpha",touchAlpha,0)
            val radiumAnim = ObjectAnimator.ofInt(this,"touchRadius",0,touchMaxRadius)
            animators = AnimatorSet().apply {
                // with() makes the fade and the growth run together under one duration and
                // interpolator.
                play(alphaAnim).with(radiumAnim)
                duration = ANIM_DURATION.toLong()
                interpolator = DecelerateInterpolator()
                addListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        touchPaint.alpha = touchAlpha
                        touchRadius = 0
                        invalidate()
                    }
                })
            }
        }
        animators?.start()
    }
}
