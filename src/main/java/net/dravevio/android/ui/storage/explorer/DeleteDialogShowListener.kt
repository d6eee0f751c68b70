package net.dravevio.android.ui.storage.explorer

import android.content.DialogInterface
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

/**
 * Adds a right margin to the negative button of the delete dialog once it is shown.
 **/

internal object DeleteDialogShowListener : DialogInterface.OnShowListener {
	
	/**
	 * Reassigning layoutParams makes the button lay out again, so the new 30 px right margin takes
	 * effect.
	 */
	override fun onShow(dialog: DialogInterface?) {
		(dialog as? AlertDialog)?.apply {
			getButton(DialogInterface.BUTTON_NEGATIVE).let {
				val layoutParam = it.layoutParams as? LinearLayout.LayoutParams
				layoutParam?.let { params ->
					params.setMargins(0, 0, 30, 0)
					it.layoutParams = params
				}
			}
		}
	}
}
