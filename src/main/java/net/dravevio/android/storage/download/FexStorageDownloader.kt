/*
 * Declares a downloader that lists, starts and cancels file downloads and notifies registered
 * observers. Scheduling, cancellation and error callbacks carry lists of items, while progress and
 * completion carry a single DownloadItem.
 */
package net.dravevio.android.storage.download

import net.dravevio.android.storage.FexFile

interface FexStorageDownloader {

  fun getAllDownloads(): List<DownloadItem>

  fun downloadFile(file: FexFile, listener: FexStorageDownloadObserver): CancellableTask?

  fun downloadFiles(files: List<FexFile>)

  fun cancelCurrentDownload()

  fun cancelDownload(file: FexFile)

  fun cancelAllDownloads()

  interface FexStorageDownloadObserver {
    fun onLoadingScheduled(items: List<DownloadItem>)
    fun onLoadingProgressChanged(item: DownloadItem)
    fun onLoadingCompleted(result: DownloadItem)
    fun onLoadingCancelled(items: List<DownloadItem>)
    fun onLoadingError(items: List<DownloadItem>, th: Throwable)
  }

  fun registerObserver(observer: FexStorageDownloadObserver)

  fun unregisterObserver(observer: FexStorageDownloadObserver)
}
