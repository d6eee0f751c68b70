/*
 * Handles one failed upload: IO and FexNetworkException errors keep the item as UNCOMPLETED and
 * reschedule it, while other errors delete it from the queue and the cache. Either way the error
 * is counted, the user and the observers are told, and the next task starts.
 */
package net.dravevio.android.upload

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.core.FexNetworkException
import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

private suspend fun Uploader.onFailedUpload(item: UploadingItemEntity, th: Throwable) {
    cancelItemTasks(listOf(item))
    if (th is IOException || th is FexNetworkException) {
        item.status = UploadItem.LoadingStatus.UNCOMPLETED
        uploadingDao.update(item)
        scheduleUncompletedItems()
    } else {
        item.status = UploadItem.LoadingStatus.FAILED // todo разобраться, что с этим делать
        uploadingDao.delete(item) // пусть пока удаляется из очереди! todo разобраться, что с этим делать
        cache.removeFromCacheDir(item.localCacheKey)
    }

    // Counted in both branches; errorCount feeds the item total shown in progress notifications.
    errorCount++

    notifyUserAboutLoadComplete()

    withContext(Dispatchers.Main) {
        uploadingObservers.forEach {
            it.onUploadingError(listOf(item), th)
        }
    }


    startNextTask()
}
