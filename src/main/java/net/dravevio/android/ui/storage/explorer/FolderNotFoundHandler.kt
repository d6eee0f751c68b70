/*
 * Error callback for folder path lookups. It shows a short folder-not-found message, then falls
 * back to loading the root folder. Both arguments are ignored.
 */
package net.dravevio.android.ui.storage.explorer

import com.solrivo.fex_android.R
import net.dravevio.android.storage.FexStorageItem

internal class FolderNotFoundHandler(private val observer: FolderPathObserver) : (FexStorageItem.Path?, Throwable?) -> Unit {

    override fun invoke(folderPath: FexStorageItem.Path?, t: Throwable?) {
        observer.activity.showShortErrorMessage(R.string.folder_not_found_error)
        observer.activity.storageExplorerViewModel.loadRootFolder()
    }
}
