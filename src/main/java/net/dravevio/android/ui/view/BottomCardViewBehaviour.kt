/*
 * Keeps a CardView clear of a Snackbar in a CoordinatorLayout. layoutDependsOn marks each Snackbar
 * layout as a dependency. Each time that layout moves, onDependentViewChanged shifts the card by
 * the part of the Snackbar that is visible.
 */
package net.dravevio.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min

/**
 * Moves the CardView up so that it stays above a Snackbar shown in the same coordinator layout.
 */
class BottomCardViewBehaviour : androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<androidx.cardview.widget.CardView> {
    constructor() : super()
    /**
     * This constructor lets the behaviour be attached from layout XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDependentViewChanged(
        parent: androidx.coordinatorlayout.widget.CoordinatorLayout,
        child: androidx.cardview.widget.CardView,
        dependency: View
    ): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            updateFabTranslationForSnackbar(child, dependency)
        }

        return false
    }

    private fun updateFabTranslationForSnackbar(child: androidx.cardview.widget.CardView, dependency: View) {
        // min caps the shift at zero, so the card never moves down. A 120 px Snackbar at
        // translation 0 lifts the card by 120, and at translation 60, halfway in, lifts it by 60.
        child.translationY = min(0f, ViewCompat.getTranslationY(dependency) - dependency.height)
    }

    override fun layoutDependsOn(
        parent: androidx.coordinatorlayout.widget.CoordinatorLayout,
        child: androidx.cardview.widget.CardView,
        dependency: View
    ): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }
}
