/*
 * ViewPager whose swiping can be switched off with isPagingEnabled.
 */
package net.dravevio.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ToggableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ViewPager(context, attrs) {
    var isPagingEnabled = true
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When paging is disabled, this and onInterceptTouchEvent return false, so the pager
        // neither swipes nor takes touches from its children.
        return isPagingEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return isPagingEnabled && super.onInterceptTouchEvent(event)
    }
}
