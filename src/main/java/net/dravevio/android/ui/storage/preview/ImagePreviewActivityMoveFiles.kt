/*
 * Runs the move action off the main thread, then on success drops the image at the current
 * position from the preview list, rebuilds the pager and retitles the bar, or on any throwable
 * tracks a failure and shows an error.
 */
package net.dravevio.android.ui.storage.preview

import com.solrivo.fex_android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.trackEvent

suspend fun ImagePreviewActivity.moveFilesWork(
    items: List<FexFile>,
    targetFolder: FexFolder
) {
    try {
        withContext(Dispatchers.Default) {
            MoveFilesAction(this@moveFilesWork, items, targetFolder)()
        }

        trackEvent(
            FileFexTracking.FileEvent.file_move_success,
            1,
            0
        )

        // The last remaining image was moved away, nothing left to preview
        if (imageFiles.size == 1) {
            finish()
            return
        }

        imageFiles.removeAt(currentPosition)
        // Steps back one page unless already at the first: removing index 3 shows the old index 2,
        // while removing index 0 keeps 0, now the former index 1.
        currentPosition = if (currentPosition != 0) currentPosition - 1 else 0

        binding.actImagePreviewViewPager.adapter =
            ImagePreviewActivity.ImageSlideAdapter(
                imageFiles,
                supportFragmentManager
            )
        binding.actImagePreviewViewPager.currentItem = currentPosition
        // The pager reports no page change when the position stays 0, so the title is set here.
        supportActionBar?.title = imageFiles[currentPosition].name

        showLongInfoMessage(R.string.file_moved)
    } catch (t: Throwable) {
        trackEvent(
            FileFexTracking.FileEvent.file_move_fail,
            1,
            0
        )
        // The generic error only appears when handleException returns false.
        if (!handleException(t)) {
            showLongErrorMessage(R.string.menu_move_error)
        }
    }
}
