/*
 * Resets each item the DAO returns as UNCOMPLETED to PENDING, writes them back through
 * updateItems, notifies observers on Dispatchers.Main, then calls startNextTask.
 */
package net.dravevio.android.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Uploader.restartAllUncompleted() {
    val uncompletedItems = uploadingDao.getLoadingItemsByStatus(UploadItem.LoadingStatus.UNCOMPLETED)
    for(item in uncompletedItems)
    {
        item.status = UploadItem.LoadingStatus.PENDING
    }
    uploadingDao.updateItems(uncompletedItems.map { it })

    withContext(Dispatchers.Main)
    {
        notifyUploadItemsScheduled(uncompletedItems)
    }
    startNextTask()
}
