/*
 * Success callback for the root folder. It stores the folder's patch as rootFolderPath and shows
 * the loading dialog.
 */
package net.dravevio.android.ui.storage.explorer

import net.dravevio.android.storage.FexFolder

internal class RootFolderHandler(private val observer: RootFolderObserver) : (FexFolder?) -> Unit {

    override fun invoke(folder: FexFolder?) {
        folder?.let {
            observer.activity.rootFolderPath = it.patch
            observer.activity.showLoadingDialog()
            // When lastFolderPath is null, the root is opened. Otherwise, a requested_folder_id
            // extra above zero (default -1) pops back to storage, and any other value changes
            // nothing.
            if (observer.activity.lastFolderPath == null) {
                observer.activity.openFolder(it)
            } else if (observer.activity.intent.getLongExtra("requested_folder_id", -1L) > 0L) {
                observer.activity.popToStorage()
            }
        }
    }
}
