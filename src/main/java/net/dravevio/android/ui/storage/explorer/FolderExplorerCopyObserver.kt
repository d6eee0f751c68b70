/*
 * Reacts to each copy Resource by passing it to the owning FolderExplorerFragment's
 * handleResourceResult, along with the copy success and error string ids and two callbacks. The
 * first callback records a file_copy_success tracking event and the second records a
 * file_copy_fail event. Both events carry the file and folder counts from ItemsCount.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.Observer
import com.solrivo.fex_android.R
import net.dravevio.android.common.Resource
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.tracking.trackEvent

class FolderExplorerCopyObserver<T>(private val owner: FolderExplorerFragment) : Observer<Resource<ItemsCount>> {

    override fun onChanged(resource: Resource<ItemsCount>) { owner.handleResourceResult(
        resource,
        R.string.menu_copy_success,
        R.string.menu_copy_error,
        { result: ItemsCount? ->
            result?.also {
                // Runs only when the result is non-null, so a success without counts records no
                // event.
                owner.trackEvent(
                    FileFexTracking.create(
                        FileFexTracking.FileEvent.file_copy_success,
                        it.filesCount,
                        it.foldersCount
                    )
                )
            }
        },
        { result: ItemsCount?, error: Throwable? ->
            result?.let {
                // The error itself is not sent with the event; only the counts are, and only when
                // the result is non-null.
                owner.trackEvent(
                    FileFexTracking.create(
                        FileFexTracking.FileEvent.file_copy_fail,
                        it.filesCount,
                        it.foldersCount
                    )
                )
            }
        }) }
}
