/*
 * Observes the result of a delete and hands it to the fragment's handleResourceResult with deleted
 * and not-deleted messages. On success it refreshes user data, expands the files app bar and
 * records a delete-success event. On error it records a delete-fail event.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.Observer

import com.google.android.material.appbar.AppBarLayout

import com.solrivo.fex_android.R

import net.dravevio.android.common.Resource
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.BaseFragment

/**
 * Private class used to observe delete file results
 * Used with [BaseFragment]
 **/

internal class DeleteObserver(
	private val fragment: FolderExplorerFragment
) : Observer<Resource<ItemsCount>> {
	
	override fun onChanged(result: Resource<ItemsCount>) {
		
		fragment.handleResourceResult(
			
			resource = result,
			successesMessage = R.string.file_deleted_message,
			errorMessage = R.string.file_not_deleted_message,
			successesAction = { itemsCount ->
				fragment.accountViewModel.requestUserData(true)
				fragment.requireView().findViewById<AppBarLayout>(R.id.frg_files_appbar).setExpanded(true)
				itemsCount?.let {
					
					// Tracking needs the file and folder counts, so null counts skip the event,
					// but the refresh and app-bar expansion still happen.
					fragment.trackEvent(FileFexTracking.create(
						FileFexTracking.FileEvent.file_delete_success,
						itemsCount.filesCount, itemsCount.foldersCount
					))
				}
			},
			errorAction = { itemsCount, ex ->
				itemsCount?.let {
					fragment.trackEvent(FileFexTracking.create(
						FileFexTracking.FileEvent.file_delete_fail,
						itemsCount.filesCount, itemsCount.foldersCount
					))
				}
			}
			
		)
	}
}
