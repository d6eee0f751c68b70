/*
 * Reacts to one cancelled download by notifying observers and then moving on to the next download.
 */
package net.dravevio.android.storage.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadController.doOnCancelledDownload(downloadTaskEvent: DownloadTask.DownloadTaskEvent.OnDownloadCancelled) {
    withContext(Dispatchers.Main) {
        for (observer in downloadingObservers) {
            observer.onLoadingCancelled(listOf(downloadTaskEvent.item))
        }
    }

    // withContext returns only after every observer has been notified, so this runs after the
    // notifications.
    cancelCurrent(downloadTaskEvent.item)
    startNext()
}
