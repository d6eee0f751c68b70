/*
 * Cancels every queued download and then notifies each observer on the main thread with the
 * cancelled items.
 */
package net.dravevio.android.storage.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadController.doCancelAllDownloads() {
    // The snapshot is taken before clear() so that observers still learn which items were
    // cancelled.
    val itemsList = ArrayList<DownloadItem>().apply {
        for (file in downloadingQueue) {
            add(DownloadItem(file))
        }
    }
    downloadingQueue.clear()
    cancelCurrent()
    withContext(Dispatchers.Main) {
        for (observer in downloadingObservers) {
            observer.onLoadingCancelled(itemsList)
        }
    }
}
