/*
 * Uploads a stream in chunks from startOffset, where each chunk's reply either names the next
 * offset and size or carries the finished file. start() skips bytes already sent, then loops on
 * uploadChunk in a coroutine on Dispatchers.IO, updating uploaded and notifying the observer until
 * done or canceled. cancel() sets a volatile flag and cancels the shared job, which stops further
 * chunks and queued event deliveries.
 */
package net.dravevio.android.storage

import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import net.dravevio.android.storage.internal.StorageNetworkSource

class UploadTask internal constructor(
    private val storageNetworkSource: StorageNetworkSource,
    val uploadUrl: String,
    val size: Long,
    val chunkSize: Long,
    val startOffset: Long
) : CoroutineScope {

    /**
     * Every launch here is a child of job, so cancel() reaches the upload and pending deliveries
     * alike; SupervisorJob keeps one failing child from canceling the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    private val job: Job = SupervisorJob()

    @Volatile
    var isCanceled: Boolean = false
        private set

    /**
     * Running count that handleProgress raises as bytes go out and that each chunk reply then
     * resets to the confirmed offset.
     */
    var uploaded: Long = startOffset

    var observer: UploadObserver? = null

    @Throws(IllegalStateException::class)
    fun start(inputStream: InputStream) {
        // A canceled task can't be started again.
        if (isCanceled) {
            throw IllegalStateException("Upload task has been canceled yet")
        }

        launch {
            // When skip returns 0, one byte is read instead, and the loop stops at end of stream;
            // e.g. startOffset 10 with skip returning 4 leaves 6.
            var toSkip = startOffset
            while (toSkip > 0) {
                val skipped = inputStream.skip(toSkip)
                if (skipped > 0) toSkip -= skipped
                else if (inputStream.read() >= 0) toSkip--
                else break
            }

            try {
                sendEvent(UploadEvent.OnUploadStarted)

                var offset = startOffset
                var cSize = chunkSize

                // Each response either names the next chunk to send or carries the finished file;
                // an empty file sends one empty chunk, whose reply carries it.
                do {
                    var result = uploadChunk(inputStream, cSize, offset)
                    if (result is UploadChunkTarget) {
                        offset = result.offset
                        cSize = result.chunkSize
                        // Replaces the callback-based count with the offset the server confirmed.
                        uploaded = offset
                        observer?.onEvent(UploadEvent.OnUploadProgressUpdated)
                    } else if (result is UploadFileResult) {
                        sendEvent(UploadEvent.OnUploadCompleted(result.file))
                        // Setting uploaded to size ends the loop.
                        uploaded = size
                    }
                } while (!isCanceled && uploaded < size)
            } catch (e: Throwable) {
                // Any failure, including one thrown by the observer, ends the upload here.
                sendEvent(UploadEvent.OnUploadFailed(e))
            }

        }
    }

    fun cancel() {
        if (!isCanceled) {
            isCanceled = true
            coroutineContext.cancelChildren()
            coroutineContext.cancel()
            // Delivered directly: sendEvent drops events once canceled, and the job is canceled.
            observer?.onEvent(UploadEvent.OnUploadCanceled)
        }
    }

    private fun sendEvent(event: UploadEvent) {
        // Runs in its own coroutine on Dispatchers.Default, so the cancel check happens at
        // delivery time.
        launch(Dispatchers.Default) {
            if (!isCanceled) {
                observer?.onEvent(event)
            }
        }
    }

    /**
     * Called by the network source; chunkProgress is added, so it must be a delta rather than a
     * total.
     */
    private fun handleProgress(chunkProgress: Long) {
        uploaded += chunkProgress
        observer?.onEvent(UploadEvent.OnUploadProgressUpdated)
    }

    internal suspend fun uploadChunk(inputStream: InputStream,
                                     chunkSize: Long, offset: Long): UploadResult {
        // E.g. size 100, offset 90, chunkSize 32 gives lastChunkSize 10, so only 10 bytes are
        // sent.
        val lastChunkSize = size - offset

        // The final chunk may be shorter than the requested chunk size
        val preparedChunkSize: Long =
            if (lastChunkSize < chunkSize) lastChunkSize
            else chunkSize

        return storageNetworkSource.uploadChunkAsync(
            uploadUrl,
            inputStream,
            offset,
            preparedChunkSize,
            job,
            this::handleProgress
        ).await()
    }

}
