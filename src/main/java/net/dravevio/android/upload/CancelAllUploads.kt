/*
 * Cancels every queued upload by clearing all DAO records and cached files, stopping the current
 * load and refreshing the user notification.
 */
package net.dravevio.android.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Uploader.cancelAllUploads() {
    val items = uploadingDao.getAllLoadings()
    uploadingDao.deleteItems(items)
    currentLoading?.cancel()
    currentLoading = null
    items.forEach { cache.removeFromCacheDir(it.localCacheKey) }
    notifyUserAboutLoadComplete()
    // Observers are called on the main thread, and not at all when nothing was queued; no next
    // task is started afterwards.
    withContext(Dispatchers.Main) {
        if (items.isNotEmpty()) {
            uploadingObservers.forEach { observer -> observer.onUploadingCanceled(items) }
        }
    }
}
