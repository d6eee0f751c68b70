/*
 * Observes a rename result and hands it to the fragment's handleResourceResult with a renamed
 * message. Success and failure each record a tracking event with the file and folder counts when
 * counts are present. On failure it also shows a long message whose second line depends on the
 * exception type.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.Observer

import com.solrivo.fex_android.R

import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FileNameAlreadyExist
import net.dravevio.android.storage.FolderNameAlreadyExist
import net.dravevio.android.storage.FolderNotFoundException
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.BaseFragment

/**
 * Private class used to observe Rename Results.
 * Used with [BaseFragment]
 **/

internal class RenameObserver(
	private val fragment: FolderExplorerFragment
) : Observer<Resource<ItemsCount>> {
	
	override fun onChanged(result: Resource<ItemsCount>) {
		
		fragment.handleResourceResult(
			
			resource = result,
			successesMessage = R.string.file_renamed,
			successesAction = { itemsCount ->
				itemsCount?.let {
					fragment.trackEvent(FileFexTracking.create(
						FileFexTracking.FileEvent.file_rename_success,
						itemsCount.filesCount, itemsCount.foldersCount
					))
				}
			},
			errorAction = { itemsCount, ex ->
				itemsCount?.let {
					fragment.trackEvent(FileFexTracking.create(
						FileFexTracking.FileEvent.file_rename_fail,
						itemsCount.filesCount, itemsCount.foldersCount
					))
				}
				
				if (ex is FolderNameAlreadyExist || ex is FileNameAlreadyExist) {
					// A name clash with either a folder or a file appends the same same-name
					// explanation after a newline.
					fragment.showLongMessage(
						fragment.getString(R.string.err_rename_file) +
								"\n" + fragment.getString(R.string.object_with_same_name_exist), true
					)
				} else if (ex is FolderNotFoundException) {
					fragment.showLongMessage(
						fragment.getString(R.string.err_rename_file) +
								"\n" + fragment.getString(R.string.folder_not_found_error), true
					)
				} else {
					// Any other exception, including null, shows only the generic rename error.
					fragment.showLongMessage(R.string.err_rename_file, true)
				}
			}
		)
	}
}
