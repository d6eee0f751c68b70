/*
 * A dialog click listener that dismisses the dialog whichever button was pressed.
 */
package net.dravevio.android.ui.storage.preview

import android.content.DialogInterface

object NoMapsDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }
}
