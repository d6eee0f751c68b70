/*
 * Shared click listener that dismisses whichever dialog it is attached to.
 */
package net.dravevio.android.ui.storage.preview

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
