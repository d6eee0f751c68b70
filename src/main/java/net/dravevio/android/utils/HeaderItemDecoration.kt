/*
 * Draws a sticky section header over a RecyclerView once the list has drawn. Through the listener,
 * it finds the header of the top visible item and binds it into one cached binding. It then
 * measures and lays out that header off-screen and paints it at the top. When another header row
 * is entering the header's band, the drawn header moves up by the overlap, so the new one seems to
 * push it out.
 */
package net.dravevio.android.utils

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of the list drawn over it; the next header pushes
 * it up as it arrives.
 */
class HeaderItemDecoration<T>(private val listener: StickyHeaderBindableInterface<T>) : RecyclerView.ItemDecoration() {

    private var header: ViewDataBinding? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = listener.getHeaderPositionForItem(topPosition)
        // Items with no header before them (a negative position), or whose header has no content,
        // draw nothing.
        if (headerPosition < 0 || listener.getHeaderContent(headerPosition) == null) return

        // The binding is inflated once and reused for every section, so each frame only rebinds it
        // to the current header position.
        val binding = header ?: listener.getHeaderLayout(parent, headerPosition).also { header = it }
        listener.bindHeaderData(binding, headerPosition)
        binding.executePendingBindings()
        val view = binding.root
        measure(parent, view)

        val next = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.top > 0 && it.top < view.height && listener.isHeader(parent.getChildAdapterPosition(it)) }
        c.save()
        // Example: with a header 48px tall and the next header row's top at 30, the shift is -18,
        // so the old header's bottom meets the new one's top.
        c.translate(0f, next?.let { (it.top - view.height).toFloat() } ?: 0f)
        view.draw(c)
        c.restore()
    }

    private fun measure(parent: RecyclerView, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, params.width),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, params.height)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    interface StickyHeaderBindableInterface<T> {
        fun getHeaderPositionForItem(itemPosition: Int): Int
        fun getHeaderLayout(parent: RecyclerView, headerPosition: Int): ViewDataBinding
        fun bindHeaderData(header: ViewDataBinding, headerPosition: Int)
        fun isHeader(itemPosition: Int): Boolean
        fun getHeaderContent(itemPosition: Int): T?
    }
}
