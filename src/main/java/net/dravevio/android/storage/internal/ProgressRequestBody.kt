/*
 * Streams bytes from an input stream as the body of an OkHttp upload, reporting how many bytes
 * each write adds and stopping once the paired deferred is cancelled. The owner must assign call
 * before writeTo runs, because a cancelled deferred makes writeTo cancel that call.
 */
package net.dravevio.android.storage.internal

import java.io.InputStream

import kotlinx.coroutines.CompletableDeferred

import net.dravevio.android.storage.LocalFileNotFoundException

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class ProgressRequestBody(
    private val size: Long,
    private val inputStream: InputStream,
    private val deferred: CompletableDeferred<*>,
    private val progressHandler: ((Long) -> Unit)?
) : RequestBody() {

    lateinit var call: Call

    override fun contentType(): MediaType? {
        return MediaType.parse("application/octet-stream")
    }

    override fun contentLength(): Long {
        return size
    }

    /**
     * Copies [size] bytes from the input stream in 8 KiB pieces, reporting each piece
     * to the progress handler and cancelling the call once the upload is cancelled.
     */
    override fun writeTo(sink: BufferedSink) {
        // A negative available() count is treated as a missing local file, before anything is
        // written.
        if (inputStream.available() < 0) throw LocalFileNotFoundException

        var current = 0L
        val buffer = ByteArray(8192)
        while (current < size) {
            if (deferred.isCancelled) {
                call.cancel()
                throw UploadCancelException()
            }

            val read = inputStream.read(buffer, 0, 8192)
            // If the stream ends before size bytes have been copied, it is reported as a missing
            // file, so a stream shorter than size fails.
            if (read == -1) throw LocalFileNotFoundException

            if (read > 0) {
                val chunk = read.toLong()
                current += chunk
                sink.write(buffer, 0, read)
                progressHandler?.invoke(chunk)
            }
            sink.flush()
        }
    }
}
