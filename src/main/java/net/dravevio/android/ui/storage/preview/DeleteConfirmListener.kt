/*
 * Dialog click listener that runs the given delete action, ignoring which button index was
 * clicked.
 */
package net.dravevio.android.ui.storage.preview

import android.content.DialogInterface

internal class DeleteConfirmListener(
    private val deleteAction: DeleteImageAction
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        deleteAction()
    }
}
