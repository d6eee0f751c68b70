/*
 * Builds a vertical, end-aligned floating menu. The buttons declared inside it in layout become
 * its action buttons, and a main button is added last, at the bottom, which passes its taps on as
 * clicks on the menu. expand() fades the action buttons in and turns the main button. collapse()
 * fades them out and turns the main button back, and collapseImmediately() hides them at once. The
 * isExpanded flag guards both paths, so repeated calls do nothing and the update listener hears
 * each real change once.
 */
package net.dravevio.android.ui.view.fab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * A main button with the action buttons declared inside it above. A tap on the main button is a
 * click on the menu itself (the owner decides to toggle); the action buttons are shown while the
 * menu is expanded.
 */
class FloatingActionsMenu @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnFloatingActionsMenuUpdateListener {
        fun onMenuExpanded()
        fun onMenuCollapsed()
    }

    /**
     * Implemented by the screens that handle the menu's actions.
     */
    interface FabActionListener {
        fun onNewFolderClick()
        fun onUploadClick()
    }

    var isExpanded = false
        private set

    private var updateListener: OnFloatingActionsMenuUpdateListener? = null

    private val mainButton = com.google.android.material.floatingactionbutton.FloatingActionButton(context).apply {
        setImageResource(android.R.drawable.ic_input_add)
        // Passes the tap to the menu's own click listener instead of toggling here, so the owner
        // decides what a tap does.
        setOnClickListener { this@FloatingActionsMenu.performClick() }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.END
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs before the main button is added, so actionButtons() sees only the inflated
        // children; hiding them matches isExpanded starting as false.
        actionButtons().forEach { it.visibility = View.GONE }
        addView(mainButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Every child except the main button, read fresh on each call, so buttons added later are
     * included too.
     */
    private fun actionButtons() = (0 until childCount).map { getChildAt(it) }.filter { it !== mainButton }

    fun setOnFloatingActionsMenuUpdateListener(listener: OnFloatingActionsMenuUpdateListener?) {
        updateListener = listener
    }

    fun toggle() {
        if (isExpanded) collapse() else expand()
    }

    fun expand() {
        if (isExpanded) return
        isExpanded = true
        actionButtons().forEach {
            it.animate().cancel()
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
        }
        mainButton.animate().rotation(EXPANDED_ROTATION).setDuration(ANIMATION_DURATION).start()
        updateListener?.onMenuExpanded()
    }

    fun collapse() = collapse(false)

    fun collapseImmediately() = collapse(true)

    private fun collapse(immediately: Boolean) {
        if (!isExpanded) return
        isExpanded = false
        actionButtons().forEach { button ->
            button.animate().cancel()
            // The end action hides the button only if the menu is still collapsed when the fade
            // finishes.
            if (immediately) button.visibility = View.GONE
            else button.animate().alpha(0f).setDuration(ANIMATION_DURATION)
                    .withEndAction { if (!isExpanded) button.visibility = View.GONE }.start()
        }
        mainButton.animate().cancel()
        if (immediately) mainButton.rotation = 0f
        else mainButton.animate().rotation(0f).setDuration(ANIMATION_DURATION).start()
        updateListener?.onMenuCollapsed()
    }

    /**
     * Shows the menu's main button again.
     */
    fun showMenu() {
        visibility = View.VISIBLE
        mainButton.show()
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
        private const val EXPANDED_ROTATION = 135f
    }
}
