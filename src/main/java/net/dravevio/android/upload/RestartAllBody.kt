/*
 * Loads the uploads whose status is PAUSED or UNCOMPLETED, sets each to PENDING and saves them. It
 * then notifies observers on the main dispatcher and starts the next task.
 */
package net.dravevio.android.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.upload.UploadItem.LoadingStatus

private suspend fun Uploader.restartAllBody() {
    val loadingItemsByStatus =
        uploadingDao.getLoadingItemsByStatus(LoadingStatus.PAUSED, LoadingStatus.UNCOMPLETED)

    loadingItemsByStatus.forEach { it.status = LoadingStatus.PENDING }

    uploadingDao.updateItems(loadingItemsByStatus)

    withContext(Dispatchers.Main) { notifyAllRestarted(loadingItemsByStatus) }

    startNextTask()
}
