package net.dravevio.android.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

/**
 * Restarts uploading of specified items.
 * @param items Items to restart uploading.
 * Every resulting items should be in PENDING status.
 */
internal suspend fun Uploader.restartItems(items: List<UploadItem>)
{
    for(item in items)
    {
        item.status = UploadItem.LoadingStatus.PENDING
    }
    // Every item must be an UploadingItemEntity; otherwise the cast throws after statuses change
    // in memory but before anything is stored.
    uploadingDao.updateItems(items.map { it as UploadingItemEntity})

    withContext(Dispatchers.Main)
    {
        notifyUploadItemsScheduled(items)
    }

    startNextTask()
}
