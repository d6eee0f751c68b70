package net.dravevio.android.storage.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadController.onProgressDownload(downloadTaskEvent: DownloadTask.DownloadTaskEvent.OnDownloadProgressUpdated) {
    // Notify clients at most once per second
    if(System.currentTimeMillis() - lastClientNotificateTime > 1000) {
        lastClientNotificateTime = System.currentTimeMillis()
        withContext(Dispatchers.Main) {
            this@onProgressDownload.downloadProgressUpdate(downloadTaskEvent)
        }
    }
}

internal suspend fun DownloadController.registerObserver(observer: FexStorageDownloader.FexStorageDownloadObserver) {
        withContext(Dispatchers.Main) {
            // Adds and removes both run on Main, so they never race each other.
            this@registerObserver.downloadingObservers.add(observer)
        }
}

internal suspend fun DownloadController.unregisterObserver(observer: FexStorageDownloader.FexStorageDownloadObserver) {
        withContext(Dispatchers.Main) {
            this@unregisterObserver.downloadingObservers.remove(observer)
        }
}
