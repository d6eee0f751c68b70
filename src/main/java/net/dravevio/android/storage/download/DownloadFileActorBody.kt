/*
 * Consumes one download task's event channel until it closes, and forwards each event to a single
 * listener for one DownloadItem. The last-notification time is kept in the LongRef passed in, so
 * the progress throttle's state lives outside this loop.
 */
package net.dravevio.android.storage.download

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlin.jvm.internal.Ref

@ObsoleteCoroutinesApi
suspend fun ReceiveChannel<DownloadTask.DownloadTaskEvent>.downloadFileActorBody(
    lastClientNotificateTimeLocal: Ref.LongRef,
    listener: FexStorageDownloader.FexStorageDownloadObserver,
    downloadItem: DownloadItem
) {
    consumeEach { downloadTaskEvent ->
        when (downloadTaskEvent) {
            // Progress is reported to the listener at most once per second
            is DownloadTask.DownloadTaskEvent.OnDownloadProgressUpdated ->
                if (System.currentTimeMillis() - lastClientNotificateTimeLocal.element > 1000) {
                    listener.onLoadingProgressChanged(downloadItem)
                    // The clock is read again after the callback, so time spent inside the
                    // listener does not count toward the next interval.
                    lastClientNotificateTimeLocal.element = System.currentTimeMillis()
                }
            is DownloadTask.DownloadTaskEvent.OnDownloadCompleted -> {
                listener.onLoadingCompleted(downloadItem)
            }
            is DownloadTask.DownloadTaskEvent.OnDownloadFailed -> {
                listener.onLoadingError(listOf(downloadItem), downloadTaskEvent.th)
            }
            is DownloadTask.DownloadTaskEvent.OnDownloadCancelled -> listener.onLoadingCancelled(listOf(downloadItem))
        }
    }
}
