/*
 * Reports a failed download and its error to observers on the main thread, then advances the
 * controller as a completion does.
 */
package net.dravevio.android.storage.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadController.doOnFailedDownload(event: DownloadTask.DownloadTaskEvent.OnDownloadFailed) {
    withContext(Dispatchers.Main) {
        downloadingObservers.forEach {
            // The single item is wrapped in a one-element list to fit the batch-style error
            // callback.
            it.onLoadingError(listOf(event.item), event.th)
        }
    }

    cancelCurrent(event.item)
    startNext()
}
