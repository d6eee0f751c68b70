/*
 * Extension functions that let a DownloadController's coroutines touch its observer list only on
 * the Main dispatcher, so adds, removes and notifications share one thread. Progress events are
 * throttled through the shared lastClientNotificateTime field.
 */
package net.dravevio.android.storage.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadController.doOnProgressDownload(downloadTaskEvent: DownloadTask.DownloadTaskEvent.OnDownloadProgressUpdated) {
    // Notify clients at most once per second
    if(System.currentTimeMillis() - lastClientNotificateTime > 1000) {
        // The time is stamped before switching to Main, so an event 500 ms after the stamp is
        // dropped and one at 1200 ms notifies.
        lastClientNotificateTime = System.currentTimeMillis()
        withContext(Dispatchers.Main) {
            downloadingObservers.forEach { it.onLoadingProgressChanged(downloadTaskEvent.item) }
        }
    }
}

internal suspend fun DownloadController.doRegisterObserver(observer: FexStorageDownloader.FexStorageDownloadObserver) {
        withContext(Dispatchers.Main) {
            this@doRegisterObserver.downloadingObservers.add(observer)
        }
}

internal suspend fun DownloadController.doUnregisterObserver(observer: FexStorageDownloader.FexStorageDownloadObserver) {
        withContext(Dispatchers.Main) {
            this@doUnregisterObserver.downloadingObservers.remove(observer)
        }
}
