/*
 * Renames the image at the current position through the storage layer off the main thread, then
 * stores a copy carrying the returned name and shows it as the title; failures are tracked and
 * only missing folder or file errors get a message.
 */
package net.dravevio.android.ui.storage.preview

import com.solrivo.fex_android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException
import net.dravevio.android.storage.FolderNotFoundException
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.trackEvent

suspend fun ImagePreviewActivity.renameWork(newName: String) {
    try {
        val fexFile = imageFiles[currentPosition]

        val result = withContext(Dispatchers.Default) {
            renameResult(
                fexFile,
                newName
            )
        }

        imageFiles[currentPosition] = fexFile.copy(name = result.name)

        supportActionBar?.title = result.name

        trackEvent(
            FileFexTracking.FileEvent.file_rename_success,
            1,
            0
        )
        hideLoadingDialog()
    } catch (t: Throwable) {
        trackEvent(
            FileFexTracking.FileEvent.file_rename_fail,
            1,
            0
        )
        // The loading dialog is hidden on both paths, so success and failure each close it.
        hideLoadingDialog()
        if (t is FolderNotFoundException || t is FileNotFoundException) {
            showShortErrorMessage(R.string.err_rename_file)
        }
    }
}
