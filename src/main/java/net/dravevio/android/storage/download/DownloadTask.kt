/*
 * Downloads one file through an authorized OkHttp client into a destination file on an IO
 * coroutine. It reports progress, completion, failure or cancellation as events on a send channel.
 * start() runs the whole download, and each step updates the shared downloadItem and passes an
 * event to sendEvent, which drops it once the task is cancelled. cancel() sets a volatile flag
 * that the copy loop reads between chunks, and it cancels the job behind every coroutine here. A
 * finished file is also registered with the system DownloadManager.
 */
package net.dravevio.android.storage.download

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.webkit.MimeTypeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import net.dravevio.android.core.FexServerException
import net.dravevio.android.core.network.FexApiFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import java.io.EOFException
import java.io.File
import kotlin.coroutines.CoroutineContext

class DownloadTask(
  private val context: Context,
  chanel: SendChannel<DownloadTaskEvent>,
  val downloadItem: DownloadItem,
  private val destinationFile: File
) : CoroutineScope, CancellableTask {

  /**
   * Parent of every coroutine this task launches, so cancelling it stops the download and any
   * pending event sends together.
   */
  private val job = SupervisorJob()
  private val okHttpClient: OkHttpClient by lazy {
    FexApiFactory.createAutorizedOkHttpClient()
  }

  private val chanel = chanel

  /**
   * Written by cancel() on any thread and read by the copy loop and sendEvent, so it is volatile.
   */
  @Volatile
  private var isCanceled = false

  override val coroutineContext: CoroutineContext
    get() = Dispatchers.IO + job

  sealed class DownloadTaskEvent {
    class OnDownloadProgressUpdated(val item: DownloadItem) : DownloadTaskEvent()
    class OnDownloadCompleted(val item: DownloadItem) : DownloadTaskEvent()
    class OnDownloadFailed(val item: DownloadItem, val th: Throwable) : DownloadTaskEvent()
    class OnDownloadCancelled(val item: DownloadItem) : DownloadTaskEvent()
  }

  fun start() {
    launch {
      try {
        // The check runs before any network call, and the exception is caught below and sent as
        // OnDownloadFailed.
        if (!isSpaceAvailable()) throw NotEnoughStorageException()

        val downloadRequest = DownloadRequest(downloadItem.fexFile)

        val request = Request.Builder()
          .url(downloadRequest.url)
          .build()

        val call = okHttpClient.newCall(request)
        val response = call.execute()

        if (!response.isSuccessful) {
          response.close()
          throw FexServerException
        }

        downloadItem.loadingStatus = DownloadItem.LoadingStatus.LOADING

        // A missing body ends the task without sending any event.
        val body = response.body() ?: run {
          response.close()
          return@launch
        }
        val contentLength = body.contentLength()
        var current: Long = 0

        val sink = destinationFile.sink().buffer()
        body.source().use { bufferedSource ->
          sink.use { bufferedSink ->
            val bufferSize = 8 * 1024
            val buffer = ByteArray(bufferSize)
            // A negative contentLength means the length is unknown, so the loop runs until read
            // returns -1. With a known 20000 bytes, reads of 8192, 8192 and 3616 stop at current =
            // 20000, and a -1 before that throws EOFException.
            while (contentLength < 0 || current < contentLength) {
              if (isCanceled) throw DownloadCanceledException()

              val read = bufferedSource.read(buffer, 0, bufferSize)
              if (read == -1) {
                if (contentLength >= 0) throw EOFException()
                break
              }
              if (read > 0) {
                bufferedSink.write(buffer, 0, read)
                current += read
              }

              // A progress event goes out on every pass, even one that read zero bytes.
              downloadItem.downloadedSize = current
              sendEvent(DownloadTaskEvent.OnDownloadProgressUpdated(downloadItem))
            }

            bufferedSink.flush()
            downloadItem.loadingStatus = DownloadItem.LoadingStatus.COMPLETE
            downloadItem.localPath = destinationFile.absolutePath
            sendEvent(DownloadTaskEvent.OnDownloadCompleted(downloadItem))
          }
        }

        // This is reached only after both streams are closed. It uses the URL as the description
        // and application/octet-stream when the extension has no known MIME type.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.addCompletedDownload(
          downloadItem.fexFile.name,
          downloadRequest.url,
          true,
          MimeTypeMap.getSingleton().getMimeTypeFromExtension(destinationFile.extension) ?: "application/octet-stream",
          destinationFile.absolutePath,
          current,
          false
        )

      } catch (e: DownloadCanceledException) {
        // isCanceled is already true here, so sendEvent would drop this event. It is sent from
        // GlobalScope instead, outside the cancelled job.
        GlobalScope.launch(Dispatchers.Default) {
          chanel.send(DownloadTaskEvent.OnDownloadCancelled(downloadItem))
        }
      } catch (e: NotEnoughStorageException) {
        sendEvent(DownloadTaskEvent.OnDownloadFailed(downloadItem, e))
      } catch (th: Throwable) {
        sendEvent(DownloadTaskEvent.OnDownloadFailed(downloadItem, th))
      }
    }
  }

  /**
   * Free bytes in the public Downloads directory must exceed the file size, and an equal amount
   * counts as too little.
   */
  private fun isSpaceAvailable(): Boolean {
    val folder: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val stat = StatFs(folder.absolutePath)
    val freeInBytes: Long = stat.availableBytes
    return freeInBytes > downloadItem.fexFile.size
  }

  private fun sendEvent(event: DownloadTaskEvent) {
    // UNDISPATCHED runs the flag check at once on the calling thread, and a suspending send does
    // not hold up the copy loop.
    launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
      if (isCanceled) return@launch

      chanel.send(event)
    }
  }

  override fun cancel() {
    isCanceled = true
    job.cancel()
  }
}
