/*
 * Registers a file upload in two steps and returns where its chunks should go. First the storage
 * API is asked for an upload location for the folder, name and size. Then an empty POST with Fsp
 * headers goes to that location. The upload id, chunk size and upload URL are read from that
 * response's headers. They become an UploadChunkTarget that starts at offset 0.
 */
package net.dravevio.android.storage.internal

import android.net.Uri
import kotlinx.coroutines.withContext
import net.dravevio.android.core.FexNetworkException
import net.dravevio.android.core.network.FexApiException
import net.dravevio.android.storage.UploadChunkTarget
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString
import timber.log.Timber

internal class RegisterUploadOnStorage(private val source: StorageNetworkSource, private val targetFolderId: Long, private val fileName: String, private val fileSize: Long) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend operator fun invoke(): UploadChunkTarget {
        val uploadResponse = try {
            // Only the API call runs on the source's coroutine context, and only a FexApiException
            // from it is turned into a storage exception.
            withContext(source.coroutineContext) {
                RegisterUploadStorageRequest(source, targetFolderId, fileName, fileSize)()
            }
        } catch (e: FexApiException) {
            throw with(source) { e.toFexStorageException() }
        }

        val location = uploadResponse.location
        // Empty POST that registers the upload with the FSP endpoint
        val httpRequest = Request.Builder()
                .url(location)
                .addHeader("Fsp-Version", "1.0.0")
                .addHeader("Fsp-Size", fileSize.toString())
                .addHeader("Fsp-Directory-Id", targetFolderId.toString())
                .addHeader("Fsp-File-Name", Uri.encode(fileName, "UTF-8"))
                .post(RequestBody.create(null, ByteString.EMPTY))
                .build()

        // This blocking execute() runs on the caller's context, not on source.coroutineContext.
        val uploadFspResult = source.fspHttpClient.newCall(httpRequest).execute()
        val uploadId = uploadFspResult.header("Fsp-Upload-Id")
        val chunkSize = uploadFspResult.header("Fsp-Chunk-Size")
        val uploadTarget = uploadFspResult.header("Location")
        // All headers are read before close(), which releases the response.
        uploadFspResult.close()

        // All three headers must be present; if any is absent, for example no Fsp-Chunk-Size,
        // FexNetworkException is thrown and no target is built.
        if (null != uploadId && null != chunkSize && null != uploadTarget)
            Timber.d("Success registered upload for id $uploadId chunkSize : $chunkSize to upload location : $uploadTarget")
        else
            throw FexNetworkException

        @Suppress("UnnecessaryVariable")
        return UploadChunkTarget(
                uploadId = uploadId.toLong(),
                uploadUrl = uploadTarget,
                size = fileSize,
                chunkSize = chunkSize.toLong(),
                offset = 0
        )
    }
}
