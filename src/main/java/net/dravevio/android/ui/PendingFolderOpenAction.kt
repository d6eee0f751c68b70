/*
 * Resolves to the storage explorer Intent for the stored folder id when the pending action is
 * handled.
 */
package net.dravevio.android.ui

import android.content.Context
import android.content.Intent
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity

class PendingFolderOpenAction(val folderId: Long) : PendingAction() {
    override fun handle(context: Context): Intent? = StorageExplorerActivity.getIntent(context, folderId)
}
