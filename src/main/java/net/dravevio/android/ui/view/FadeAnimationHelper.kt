/*
 * Fades a target view between fully transparent and 0.7 alpha, and routes its clicks while it is
 * shown. show and hide set isFaded, toggle clickability and the click listener, then restart one
 * shared animator from the current alpha, so reversing mid-fade continues smoothly. The listener
 * makes the view VISIBLE when a fade starts at zero and GONE when a fade ends at zero.
 */
package net.dravevio.android.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator

class FadeAnimationHelper(private var target: View) : View.OnClickListener {

    var isFaded = false
        private set
    /**
     * This must be set through setOnClickAction before the view is clicked after show, or reading
     * it throws.
     */
    private lateinit var clickAction: () -> Unit

    private val animatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (target.alpha == DEFAULT_ALPHA) {
                target.visibility = View.GONE
            }
        }

        override fun onAnimationStart(animation: Animator) {
            if (target.alpha == DEFAULT_ALPHA) {
                target.visibility = View.VISIBLE
            }
        }
    }

    private val fadeAnimator: ObjectAnimator =
        ObjectAnimator.ofFloat(target, View.ALPHA, DEFAULT_ALPHA, TARGET_ALPHA).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
            addListener(animatorListener)
        }

    fun show() {
        isFaded = true
        with(target) {
            isClickable = true
            setOnClickListener(this@FadeAnimationHelper)
        }
        startAnimation()
    }

    fun hide() {
        isFaded = false
        with(target) {
            isClickable = false
            setOnClickListener(null)
        }
        startAnimation()
    }

    private fun startAnimation() {
        val targetAlpha = if (isFaded) TARGET_ALPHA else DEFAULT_ALPHA
        val currentAlpha = target.alpha
        // Cancelling fires the end callback, which only hides the view if alpha is already zero.
        if (fadeAnimator.isRunning) {
            fadeAnimator.cancel()
        }
        fadeAnimator.setFloatValues(currentAlpha, targetAlpha)
        fadeAnimator.start()
    }

    fun setOnClickAction(action: () -> Unit) {
        clickAction = action
    }

    override fun onClick(v: View) {
        // Clicks from views with any other id are ignored.
        if (v.id == target.id) {
            clickAction.invoke()
        }
    }

    companion object {
        private const val DEFAULT_ALPHA = 0f
        private const val TARGET_ALPHA = 0.7f
    }

}
