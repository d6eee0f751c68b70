/*
 * Deletes the shown image in a coroutine on the activity, off the main thread, then either closes
 * the screen or removes the current position's entry and rebuilds the pager around a neighbouring
 * page.
 */
package net.dravevio.android.ui.storage.preview

import com.solrivo.fex_android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.trackEvent

internal class DeleteImageAction(
    private val activity: ImagePreviewActivity,
    private val currentImage: FexFile
) : () -> Unit {
    override fun invoke() {
        activity.launch {
            try {
                withContext(Dispatchers.Default) {
                    FexStorage.INSTANCE.deleteItems(listOf(currentImage))
                }
                activity.hideLoadingDialog()
                activity.showLongInfoMessage(R.string.file_deleted_message)
                activity.trackEvent(FileFexTracking.FileEvent.file_delete_success, 1, 0)
                // With only one image left, nothing remains to show, so the screen closes and the
                // list is left untouched.
                if (activity.imageFiles.size == 1) {
                    activity.finish()
                    return@launch
                }
                activity.imageFiles.removeAt(activity.currentPosition)
                // Moves back one page: at position 2 of 3 images the list shrinks to 2 and
                // position 1 is shown; at 0 the image that slid into slot 0 is shown.
                activity.currentPosition = if (activity.currentPosition == 0) 0 else activity.currentPosition - 1
                // A new adapter makes the pager reflect the shortened list.
                activity.binding.actImagePreviewViewPager.adapter = ImagePreviewActivity.ImageSlideAdapter(
                    activity.imageFiles, activity.supportFragmentManager
                )
                activity.binding.actImagePreviewViewPager.setCurrentItem(activity.currentPosition)
                // The pager reports no page change when the position stays 0, so the title is set here.
                activity.supportActionBar?.title = activity.imageFiles[activity.currentPosition].name
            } catch (e: Throwable) {
                activity.hideLoadingDialog()
                activity.trackEvent(FileFexTracking.FileEvent.file_delete_fail, 1, 0)
                if (!activity.handleException(e)) {
                    activity.showLongErrorMessage(R.string.file_not_deleted_message)
                }
            }
        }
    }
}
