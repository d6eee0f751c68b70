/*
 * Reports a completed download to observers on the main thread, then advances the controller.
 */
package net.dravevio.android.storage.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadController.doOnCompleteDownload(event: DownloadTask.DownloadTaskEvent.OnDownloadCompleted) {
    withContext(Dispatchers.Main) {
        downloadingObservers.forEach {
            it.onLoadingCompleted(event.item)
        }
    }

    // Runs only after the main-thread block returns, so observers see the completion before the
    // item is cancelled.
    cancelCurrent(event.item)
    startNext()
}
