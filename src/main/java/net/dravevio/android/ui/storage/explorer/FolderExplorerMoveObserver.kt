/*
 * Reacts to each move Resource by passing it to the owning FolderExplorerFragment's
 * handleResourceResult, along with the move success and error string ids and two callbacks. On
 * success it first expands the frg_files_appbar AppBarLayout so the bar is visible again, then
 * records file_move_success. On failure it records file_move_fail. Both events carry the file and
 * folder counts.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.solrivo.fex_android.R
import net.dravevio.android.common.Resource
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.ItemsCount
import net.dravevio.android.tracking.trackEvent

class FolderExplorerMoveObserver<T>(private val owner: FolderExplorerFragment) : Observer<Resource<ItemsCount>> {

    /**
     * The success callback needs the fragment's view to exist when it runs, because view!! throws
     * if the view is null.
     */
    override fun onChanged(resource: Resource<ItemsCount>) { owner.handleResourceResult(
        resource,
        R.string.menu_move_success,
        R.string.menu_move_error,
        { result: ItemsCount? ->
            owner.view!!.findViewById<AppBarLayout>(R.id.frg_files_appbar).setExpanded(true)
            // The app bar expands even when the result is null; only the tracking call depends on
            // having counts.
            result?.let {
                owner.trackEvent(
                    FileFexTracking.create(
                        FileFexTracking.FileEvent.file_move_success,
                        it.filesCount,
                        it.foldersCount
                    )
                )
            }
        },
        { result: ItemsCount?, error: Throwable? ->
            result?.let {
                owner.trackEvent(
                    FileFexTracking.create(
                        FileFexTracking.FileEvent.file_move_fail,
                        it.filesCount,
                        it.foldersCount
                    )
                )
            }
        }) }
}
