/*
 * Observes folder path results and passes them to the activity's generic resource handler. On
 * success it calls RepopulateFoldersHandler, and on error it calls FolderNotFoundHandler. Each
 * handler receives this observer so it can reach the activity.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.Observer
import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FexStorageItem

internal class FolderPathObserver(val activity: StorageExplorerActivity) : Observer<Resource<FexStorageItem.Path>> {

    override fun onChanged(pathResource: Resource<FexStorageItem.Path>?) {
        activity.handleResourceResult(
            resource = pathResource,
            successesAction = RepopulateFoldersHandler(this),
            errorAction = FolderNotFoundHandler(this)
        )
    }
}
