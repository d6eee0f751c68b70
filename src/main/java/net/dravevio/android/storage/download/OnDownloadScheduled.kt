/*
 * Wraps each scheduled file in a download item and announces the list to observers on the main
 * thread.
 */
package net.dravevio.android.storage.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.dravevio.android.storage.FexFile

internal suspend fun DownloadController.doOnDownloadScheduled(files: List<FexFile>) {
    withContext(Dispatchers.Main) {
        // All observers receive this one mutable list instance.
        val scheduledDownloads = files.map {
            DownloadItem(it)
        }.toMutableList()
        downloadingObservers.forEach {
            it.onLoadingScheduled(scheduledDownloads)
        }
    }
}
