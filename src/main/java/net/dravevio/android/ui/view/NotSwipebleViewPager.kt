/*
 * ViewPager that ignores all touch input, so pages change only when code sets them. Every page
 * scroll takes a fixed 350 ms with a decelerating curve.
 */
package net.dravevio.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

class NotSwipebleViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ViewPager(context, attrs) {

    inner class MyScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Whatever duration ViewPager asks for is dropped, and 350 ms is always used.
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }

    init {
        setMyScroller()
    }

    // Replaces ViewPager's private scroller to use a fixed scroll duration
    private fun setMyScroller() {
        try {
            val viewpager = ViewPager::class.java
            // Swaps out ViewPager's private mScroller by reflection. If that fails, the stack
            // trace is printed and the default scroller stays in use.
            val scroller = viewpager.getDeclaredField("mScroller")
            scroller.setAccessible(true)
            scroller.set(this, MyScroller(getContext()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Never intercepting leaves touches to the child pages, while onTouchEvent refuses swipes.
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
