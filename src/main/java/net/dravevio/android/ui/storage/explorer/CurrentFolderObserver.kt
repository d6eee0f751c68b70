/*
 * Observes the current-folder resource and hands it to the fragment's handleResourceResult. A
 * delivered folder goes to the host activity when that activity is a FolderContainer. A
 * FolderNotFoundException is passed to the same activity, and a SharedLinkEmpty switches the
 * fragment to its empty state. The swipe-refresh spinner follows the loading status.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.Observer

import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FolderNotFoundException
import net.dravevio.android.storage.SharedLinkEmpty
import net.dravevio.android.ui.base.BaseFragment
import net.dravevio.android.ui.storage.FolderContainer

/**
 * Private class used to observe current folder results
 * Used with [BaseFragment]
 **/

internal class CurrentFolderObserver(
	private val fragment: FolderExplorerFragment
) : Observer<Resource<FexFolder>> {
	
	override fun onChanged(result: Resource<FexFolder>?) {
		
		fragment.handleResourceResult(
			
			resource = result,
			successesAction = { folder ->
					folder?.let {
						(fragment.activity as? FolderContainer)?.updateFolder(folder)
					}
			},
			errorAction = { folder, ex ->
					if (ex is FolderNotFoundException) {
						(fragment.activity as? FolderContainer)?.handleCurrentFolderNotFound()
					} else if (ex is SharedLinkEmpty) {
						fragment.showEmptyState()
					}
			},
			showLoading = fragment.folderViewModel.currentFilesSectionedLiveData.value == null
		)
		
		// This runs after every result, so a null result or any status other than LOADING stops
		// the spinner.
		fragment.binding.filesFragmentSwipeLayout.isRefreshing =
			result?.status == Resource.Status.LOADING
	}
}
