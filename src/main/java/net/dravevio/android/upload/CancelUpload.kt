/*
 * Cancels the given uploads: deletes those still recorded in the DAO, stops their tasks, clears
 * their cached files, notifies observers, then starts the next queued task.
 */
package net.dravevio.android.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Uploader.cancelUpload(items: List<UploadItem>) {
    val ids = items.map { it.id }
    val loadingItems = uploadingDao.getLoadingsByIds(ids)
    uploadingDao.deleteItems(loadingItems)
    cancelItemTasks(items)
    loadingItems.forEach { cache.removeFromCacheDir(it.localCacheKey) }
    notifyUserAboutLoadComplete()
    withContext(Dispatchers.Main) {
        // Observers are only told when something was actually still queued
        if (loadingItems.isNotEmpty()) {
            // Observers receive every requested item, including ones no longer found in the DAO.
            uploadingObservers.forEach { observer -> observer.onUploadingCanceled(items) }
        }
    }
    startNextTask()
}
