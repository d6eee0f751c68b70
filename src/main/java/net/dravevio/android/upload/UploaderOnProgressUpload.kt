package net.dravevio.android.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

private suspend fun Uploader.onProgressUpload(item: UploadingItemEntity) {
    // Throttle progress notifications to at most one per 500 ms
    if (System.currentTimeMillis() - lastClientNotificateTime > 500) {
        // Progress reaches the database only inside this throttle window, so skipped ticks are
        // never persisted.
        uploadingDao.update(item)
        lastClientNotificateTime = System.currentTimeMillis()

        // Notification total: completed, failed and in-flight uploads.
        val itemsCount = completeCount + errorCount + processedLoadings.size
        withContext(Dispatchers.Main){ // todo optimize calculate to item access
            updateNotification(item, itemsCount)

            uploadingObservers.forEach {
                it.onUploadingProgressChanged(item)
            }
        }
    }
}
