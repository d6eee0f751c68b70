package net.dravevio.android.ui.view.fab

import android.content.Context
import android.util.AttributeSet

/**
 * An action button of a FloatingActionsMenu; shown only while the menu is expanded.
 */
class FloatingActionButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.google.android.material.floatingactionbutton.FloatingActionButton(context, attrs, defStyleAttr)
