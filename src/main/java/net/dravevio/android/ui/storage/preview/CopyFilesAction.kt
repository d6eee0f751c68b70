/*
 * Copies a list of files into a target folder through the activity's storage, off the main thread,
 * then records a success or failure event and shows a matching message.
 */
package net.dravevio.android.ui.storage.preview

import com.solrivo.fex_android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.trackEvent

internal class CopyFilesAction(
    private val activity: ImagePreviewActivity,
    private val items: List<FexFile>,
    private val targetFolder: FexFolder
) {
    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.Default) {
                activity.storage.copyItems(items, targetFolder)
            }
            activity.trackEvent(FileFexTracking.FileEvent.file_copy_success, 1, 0)
            activity.showLongInfoMessage(R.string.file_copied)
        } catch (e: Throwable) {
            activity.trackEvent(FileFexTracking.FileEvent.file_copy_fail, 1, 0)
            // The generic copy error is shown only when handleException returns false, so an
            // exception it handles gets no second message.
            if (!activity.handleException(e)) {
                activity.showLongErrorMessage(R.string.menu_copy_error)
            }
        }
    }
}
