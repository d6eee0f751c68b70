/*
 * Keeps a fade helper in step with a floating actions menu. Expanding the menu calls show and
 * collapsing it calls hide.
 */
package net.dravevio.android.ui.storage.explorer

import net.dravevio.android.ui.view.FadeAnimationHelper
import net.dravevio.android.ui.view.fab.FloatingActionsMenu

class FadeMenuListener(private val fadeHelper: FadeAnimationHelper) : FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

    override fun onMenuExpanded() {
        fadeHelper.show()
    }

    override fun onMenuCollapsed() {
        fadeHelper.hide()
    }
}
