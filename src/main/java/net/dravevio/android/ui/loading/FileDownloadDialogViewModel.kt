/*
 * Starts one file download through the storage singleton's downloader and turns the downloader's
 * observer callbacks into Resource values posted to a LiveData for a dialog to observe. The task
 * handle also acts as a guard: while it is set, further downloadFile calls are ignored, and
 * cancelDownload acts through it.
 */
package net.dravevio.android.ui.loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.dravevio.android.common.Resource
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.download.CancellableTask
import net.dravevio.android.storage.download.DownloadCanceledException
import net.dravevio.android.storage.download.DownloadItem
import net.dravevio.android.storage.download.FexStorageDownloader
import net.dravevio.android.storage.download.NotEnoughStorageException

class FileDownloadDialogViewModel : ViewModel(), FexStorageDownloader.FexStorageDownloadObserver {

    val downloadItemLiveData = MutableLiveData<Resource<DownloadItem>>()

    var cancelableTask: CancellableTask? = null

    fun downloadFile(fexFile: FexFile) {
        if (cancelableTask == null) {
            cancelableTask = FexStorage.INSTANCE.downloader.downloadFile(fexFile, this)
            // A null task from the downloader is reported as not enough storage; the field stays
            // null, so a later call tries again.
            if (cancelableTask == null) {
                downloadItemLiveData.postValue(Resource.error(NotEnoughStorageException()))
            }
        }
    }

    fun cancelDownload() {
        cancelableTask?.cancel()
    }

    override fun onLoadingProgressChanged(item: DownloadItem) {
        // postValue lets the downloader call back from any thread; rapid progress updates may be
        // merged, so observers see only the latest.
        downloadItemLiveData.postValue(Resource.loading(item))
    }

    override fun onLoadingCompleted(result: DownloadItem) {
        downloadItemLiveData.postValue(Resource.success(result))
    }

    override fun onLoadingError(items: List<DownloadItem>, throwable: Throwable) {
        // Only the first item of the list travels with the error.
        downloadItemLiveData.postValue(Resource.error(throwable, items.first()))
    }

    override fun onLoadingCancelled(items: List<DownloadItem>) {
        // Cancellation is reported as an error state carrying DownloadCanceledException, so
        // observers tell it apart by the exception type.
        downloadItemLiveData.postValue(Resource.error(DownloadCanceledException(), items.first()))
    }

    override fun onLoadingScheduled(items: List<DownloadItem>) {
        // do nothing
    }
}
