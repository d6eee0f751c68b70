/*
 * Called with the counts from a copy, it asks the account view model to refresh user data and
 * records a copy-success event with those counts.
 */
package net.dravevio.android.ui.storage.explorer

import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.tracking.trackEvent

/**
 * Private class used to observe Copy Results
 **/

internal class CopyResultCallback(
	private val fragment: FolderExplorerFragment
) : (ItemsCount?) -> Unit {
	
	override fun invoke(itemsCount: ItemsCount?) {
		
		fragment.accountViewModel.requestUserData(true)
		// Null counts skip only the tracking event.
		itemsCount?.let {
			fragment.trackEvent(FileFexTracking.create(
				FileFexTracking.FileEvent.file_copy_success,
				itemsCount.filesCount, itemsCount.foldersCount
			))
		}
	}
}
