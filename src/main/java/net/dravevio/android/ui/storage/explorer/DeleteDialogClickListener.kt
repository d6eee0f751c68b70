/*
 * Dialog button listener that only dismisses the dialog it is attached to.
 */
package net.dravevio.android.ui.storage.explorer

import android.content.DialogInterface

internal object DeleteDialogClickListener : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
	}
}
