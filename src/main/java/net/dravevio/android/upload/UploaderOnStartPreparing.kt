/*
 * Marks an item as PREPARING and saves it, then on the main thread refreshes the notification and
 * tells each observer that preparation began.
 */
package net.dravevio.android.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

private suspend fun Uploader.onStartPreparing(item: UploadingItemEntity) {
    item.status = UploadItem.LoadingStatus.PREPARING
    uploadingDao.update(item)

    // The total adds completeCount, errorCount and the processedLoadings size, e.g. 2 + 1 + 3 = 6.
    val itemsCount = completeCount + errorCount + processedLoadings.size
    withContext(Dispatchers.Main){ // todo optimize calculate to item access
        updateNotification(item, itemsCount)

        uploadingObservers.forEach {
            it.onUploadingPreparing(item)
        }
    }
}
