/*
 * Observes root folder results. A storage error switches the activity to its empty state. Every
 * other result goes through the generic resource handler, with RootFolderHandler on success.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.Observer
import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageException

internal class RootFolderObserver(val activity: StorageExplorerActivity) : Observer<Resource<FexFolder>> {

    override fun onChanged(resource: Resource<FexFolder>?) {
        // Only an ERROR carrying a FexStorageException takes the empty-state path. Other errors
        // and a null resource fall through to handleResourceResult, which gets no error action
        // here.
        if (resource?.status == Resource.Status.ERROR && resource.exception is FexStorageException) {
            activity.handleEmptyState()
        } else {
            // showLoading is true only while no root folder has been loaded yet.
            activity.handleResourceResult(
                resource = resource,
                successesAction = RootFolderHandler(this),
                showLoading = activity.storageExplorerViewModel.rootFolderEvent.value?.data == null
            )
        }
    }
}
