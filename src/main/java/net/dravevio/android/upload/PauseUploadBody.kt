/*
 * Pauses the given uploads by cancelling their tasks, saving their loaded records as PAUSED and
 * stopping the service. It then notifies observers on the main dispatcher and starts the next
 * task.
 */
package net.dravevio.android.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.upload.UploadItem.LoadingStatus

private suspend fun Uploader.pauseUploadBody(items: List<UploadItem>) {
    val ids = items.map { it.id }
    val loadingsByIds = uploadingDao.getLoadingsByIds(ids)

    cancelItemTasks(items)
    loadingsByIds.forEach { it.status = LoadingStatus.PAUSED }
    uploadingDao.updateItems(loadingsByIds)

    stopService()

    withContext(Dispatchers.Main) { notifyUploadingPaused(loadingsByIds) }

    startNextTask()
}
