/*
 * Success callback for folder paths that rebuilds the activity's folder fragments for that path. A
 * null path does nothing.
 */
package net.dravevio.android.ui.storage.explorer

import net.dravevio.android.storage.FexStorageItem

internal class RepopulateFoldersHandler(private val observer: FolderPathObserver) : (FexStorageItem.Path?) -> Unit {

    override fun invoke(folderPath: FexStorageItem.Path?) {
        folderPath?.let { observer.activity.repopulateFolderFragments(it) }
    }
}
