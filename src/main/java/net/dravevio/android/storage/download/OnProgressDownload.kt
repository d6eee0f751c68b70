/*
 * Forwards one item's download progress to every observer on the main thread, without cancelling
 * it or starting another download.
 */
package net.dravevio.android.storage.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadController.onProgressDownload(event: DownloadTask.DownloadTaskEvent.OnDownloadProgress) {
    withContext(Dispatchers.Main) {
        downloadingObservers.forEach {
            it.onLoadingProgressChanged(event.item)
        }
    }
}
