/*
 * Fronts the storage backend for the rest of the module. Folder loads, item edits, share links and
 * bin actions go through api and are wrapped by toStorageRequest, which runs them on the IO
 * dispatcher and turns FexApiException into the storage exception objects. Bin paging calls api
 * directly and maps BinChildrenEntity rows into FexFolder or FexFile values. Uploads bypass api:
 * checkResumeUploadForUrl sends a HEAD to read the server's Fsp-* headers, and uploadChunkAsync
 * streams one chunk with PATCH over fspHttpClient, returning either the next UploadChunkTarget or
 * the finished file.
 */
package net.dravevio.android.storage.internal

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import net.dravevio.android.core.FexNetworkException
import net.dravevio.android.core.FexServerException
import net.dravevio.android.core.network.FexApiException
import net.dravevio.android.core.network.FexApiFormException
import net.dravevio.android.core.network.create
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexFolderSnapshot
import net.dravevio.android.storage.FexLink
import net.dravevio.android.storage.FexStorageException
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.FileNameAlreadyExist
import net.dravevio.android.storage.FolderNameAlreadyExist
import net.dravevio.android.storage.FolderNotFoundException
import net.dravevio.android.storage.RemoteFileNotFoundException
import net.dravevio.android.storage.UploadChunkTarget
import net.dravevio.android.storage.UploadFileResult
import net.dravevio.android.storage.UploadResult
import net.dravevio.android.storage.internal.entities.BinChildrenEntity
import net.dravevio.android.storage.internal.entities.RemoteFile
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

internal class StorageNetworkSource : CoroutineScope {

    /**
     * Created on first use. uploadChunkAsync scans this client's dispatcher for queued and running
     * calls by tag, so only calls made on this client can be cancelled that way.
     */
    internal val fspHttpClient: OkHttpClient by lazy { createFspHttpClient() }
    /**
     * Only read while building api below.
     */
    private val gson: Gson by lazy { createGson() }
    /**
     * Built eagerly, so the lazy Gson with RemoteItemDeserializer is created together with this
     * object.
     */
    internal val api: StorageApiService = StorageApiService.create(gson)

    /**
     * Each read of this getter returns a context with a new SupervisorJob; no job is kept in a
     * field, so there is no single job here that cancels all work.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + CoroutineName("StorageNetworkSource") + SupervisorJob()

    /**
     * Wraps most operations below. The handler runs on IO, and only FexApiException is translated;
     * other throwables, such as IOException or cancellation, pass through unchanged.
     */
    private suspend fun <T> toStorageRequest(handler: suspend () -> T): T =
        try {
            // Dropping the Job key keeps the caller's job as parent; otherwise the fresh
            // SupervisorJob from the getter would become the parent and cancelling the caller
            // would not stop the request.
            withContext(coroutineContext.minusKey(Job)) {
                handler()
            }
        } catch (error: FexApiException) {
            throw error.toFexStorageException()
        }

    /**
     * Maps a server error to one of four storage exception objects; form errors are judged per
     * field, all others by errorCode alone.
     */
    internal fun FexApiException.toFexStorageException(): Throwable {

        if (this is FexApiFormException) {
            // Form keys other than directory_id or name map to no field and are ignored.
            val form = this.form
                .mapKeys { (key, _) -> StorageApiFormField.fromField(key) }
                .mapValues { (_, message) -> StorageAPiError.fromCode(message) }

            // Order decides ties: with directory_id 2401 and name 2407 in one form,
            // FolderNotFoundException wins. Example: a form of name to 2408 gives
            // FileNameAlreadyExist. A form error matching none of these ends as
            // FexStorageException and never falls back to errorCode.
            return when {
                form[StorageApiFormField.DIRECTORY] == StorageAPiError.DIRECTORY_NOT_FOUND -> {
                    FolderNotFoundException
                }
                form[StorageApiFormField.NAME] == StorageAPiError.DIRECTORY_NAME_ALREADY_EXIST -> {
                    FolderNameAlreadyExist
                }
                form[StorageApiFormField.NAME] == StorageAPiError.FILE_NAME_ALREADY_EXIST -> {
                    FileNameAlreadyExist
                }
                else -> {
                    FexStorageException
                }
            }
        }
        // Plain API errors, for example errorCode 2407 gives FolderNameAlreadyExist; a null or
        // unlisted code goes through DEFAULT_ERROR to FexStorageException.
        return when {
            StorageAPiError.fromCode(errorCode) == StorageAPiError.DIRECTORY_NOT_FOUND -> {
                FolderNotFoundException
            }
            StorageAPiError.fromCode(errorCode) == StorageAPiError.DIRECTORY_NAME_ALREADY_EXIST -> {
                FolderNameAlreadyExist
            }
            StorageAPiError.fromCode(errorCode) == StorageAPiError.FILE_NAME_ALREADY_EXIST -> {
                FileNameAlreadyExist
            }
            else -> {
                FexStorageException
            }
        }
    }

    /**
     * These delegates inherit toStorageRequest's dispatcher and error mapping; a null directoryId
     * is handed to loadDirectoryRequest as is.
     */
    suspend fun loadDirectory(directoryId: Long?):
            FexFolderSnapshot = toStorageRequest { loadDirectoryRequest(directoryId) }

    suspend fun loadRootSharedDirectory(sharedLink: String):
            FexFolderSnapshot = toStorageRequest { loadRootSharedDirectoryRequest(sharedLink) }

    suspend fun loadSharedDirectory(sharedLink: String, directoryId: Long):
            FexFolderSnapshot = toStorageRequest { loadSharedDirectoryRequest(sharedLink, directoryId) }

    suspend fun recoverRootItems(filesId: List<Long>) =
        toStorageRequest { RecoverRootItemsStorageRequest(this, filesId)() }

    suspend fun recoverChildItems(filesId: List<Long>, childPath: String) =
        toStorageRequest { RecoverChildItemsStorageRequest(this, filesId, childPath)() }

    /**
     * Loads one page of the recycle bin. It is not wrapped in toStorageRequest, so it runs in the
     * caller's context and a FexApiException reaches the caller unmapped.
     */
    suspend fun loadBinChild(page: Int, scopeUuid:String, fileId: String): Pair<List<FexStorageItem>, Boolean> {

        // A blank scopeUuid or a blank fileId selects the bin root; only when both are set is the
        // child listing of that item fetched.
        val paging = if (scopeUuid.isBlank() || fileId.isBlank()) api.getBinRoot(page) else api.getBinChildren(scopeUuid, fileId,page)

        val awaitResult = paging.await()

        // Example: page 2 of 3 gives true, page 3 of 3 gives false.
        val hasNext = awaitResult.pagination.page < awaitResult.pagination.pages

        val result = awaitResult.children.map { it.mapBinChildrenEntityToFexStorageItem() }

        return result to hasNext

    }

    /**
     * Builds a Path with a null parent, so each item carries only its own id, parent id and name,
     * not a chain of ancestors.
     */
    private fun BinChildrenEntity.mapBinChildrenEntityToFexStorageItem(): FexStorageItem{
        val link = this.sharedLink?.mapToFexLink()

        val result: FexStorageItem
        if (this.isDir) {
            val folderStorePath = FexStorageItem.Path(
                iId = this.id,
                iParentId = this.parent_id,
                iName = this.name,
                isFolder = true,
                iParent = null
            )
            result = FexFolder(
                id = this.id,
                name = this.name,
                isPublic = this.isPublic,
                patch = folderStorePath,
                shareLink = link,
                createdAt = this.createdAt,
                updatedAt = this.updatedAt,
                scopeUuid = this.scopeUuid
            )
        } else {
            val fileStorePath = FexStorageItem.Path(
                iId = this.id,
                iParentId = this.parent_id,
                iName = this.name,
                isFolder = false,
                iParent = null
            )
            // Missing size or URLs become 0 and empty strings rather than null.
            result = FexFile(
                id = this.id,
                name = this.name,
                isPublic = this.isPublic,
                patch = fileStorePath,
                shareLink = link,
                createdAt = this.createdAt,
                updatedAt = this.updatedAt,
                size = this.size ?: 0L,
                previewUrl = this.previewUrl ?: "",
                playUrl = this.playUrl ?: "",
                downloadUrl = this.downloadUrl ?: ""
            )
        }
        return result
    }

    suspend fun createFolder(parentFolder: FexFolder, name: String): FexFolder =
        toStorageRequest { createFolderRequest(parentFolder, name) }

    suspend fun deleteFiles(file: List<FexStorageItem>) = toStorageRequest { deleteFilesRequest(file) }

    suspend fun renameFile(item: FexStorageItem, newName: String): FexStorageItem =
        toStorageRequest { RenameFileStorageRequest(this, item, newName).execute() }

    suspend fun moveItems(files: List<FexStorageItem>, targetFolderId: Long) =
        toStorageRequest { MoveItemsStorageRequest(this, targetFolderId, files)() }

    suspend fun copyItems(files: List<FexStorageItem>, targetFolderId: Long) =
        toStorageRequest { copyItemsRequest(targetFolderId, files) }

    suspend fun createShareLink(storageItem: FexStorageItem): FexLink =
        toStorageRequest { createShareLinkRequest(storageItem) }

    suspend fun deleteShareLink(fexLink: FexLink) =
        toStorageRequest { deleteShareLinkRequest(fexLink) }

    suspend fun deleteBinItems(filesId: List<Long>) = toStorageRequest { deleteBinItemsRequest(filesId) }

    /**
     * Uses the member context with its fresh SupervisorJob instead of toStorageRequest, so errors
     * from registration are not translated into storage exceptions here.
     */
    suspend fun registerUploadOnStorage(targetFolderId: Long, fileName: String, fileSize: Long):
            UploadChunkTarget = withContext(coroutineContext) {
        RegisterUploadOnStorage(this@StorageNetworkSource, targetFolderId, fileName, fileSize)()
    }

    /**
     * Asks the server with HEAD where an interrupted upload stands. All five headers must be
     * present, and each is parsed with toLong, so a non-numeric header also fails.
     */
    suspend fun checkResumeUploadForUrl(uploadUrl: String): UploadChunkTarget =
        withContext(coroutineContext) {

            try {

                val request =
                    Request.Builder().url(uploadUrl).addHeader("Fsp-Version", "1.0.0").head()

                val response = fspHttpClient.newCall(request.build()).execute()

                val uploadId = response.header("Fsp-Upload-Id")
                val chunSize = response.header("Fsp-Chunk-Size")
                val location = response.header("Location")
                val offset = response.header("Fsp-Offset")
                val size = response.header("Fsp-Size")

                if (uploadId != null && chunSize != null && location != null && offset != null && size != null) {

                    Timber.d("Resume upload for id $uploadId chunkSize : $chunSize to upload location : $location")

                    UploadChunkTarget(
                        uploadId = uploadId.toLong(),
                        uploadUrl = uploadUrl,
                        size = size.toLong(),
                        chunkSize = chunSize.toLong(),
                        offset = offset.toLong()
                    )
                } else {
                    // This throw is caught just below, so missing headers reach the caller as
                    // RemoteFileNotFoundException, not FexStorageException.
                    throw FexStorageException
                }
            } catch (error: Throwable) {
                // Only IOException becomes FexNetworkException; everything else, including number
                // parse errors and the throw above, becomes RemoteFileNotFoundException.
                throw when (error) {
                    is IOException -> FexNetworkException
                    else -> RemoteFileNotFoundException
                }
            }
        }

    /**
     * Sends one chunk starting at offset with PATCH. The request runs synchronously inside apply
     * on the calling thread, so the deferred is normally already completed when returned, or
     * already cancelled if cancellation stopped the upload. Passing parent makes cancelling that
     * job cancel this deferred, which writeTo checks between reads.
     */
    fun uploadChunkAsync(
        uploadUrl: String,
        inputStream: InputStream,
        offset: Long,
        size: Long,
        parent: Job? = null,
        progressHandler: ((bytes: Long) -> Unit)? = null
    ): Deferred<UploadResult> =
        CompletableDeferred<UploadResult>(parent = parent).apply {

            // Local marker so a cancelled upload can be told apart from real failures and is kept
            // out of completeExceptionally.
            class UploadCancelException : Exception()

            // Streams the chunk to the server and stops once the deferred gets cancelled
            class ProgressRequestBody(
                private val length: Long,
                private val source: InputStream,
                private val deferred: CompletableDeferred<UploadResult>,
                private val progressHandler: ((bytes: Long) -> Unit)?
            ) : RequestBody() {

                var call: Call? = null

                override fun contentType(): MediaType? = null

                override fun contentLength(): Long = length

                /**
                 * Copies at most length bytes in DEFAULT_BUFFER_SIZE pieces. Example: length 20000
                 * with the 8192-byte buffer reads 8192, 8192, then 3616 bytes. A stream that ends
                 * early breaks the loop with fewer bytes written than contentLength reported.
                 */
                override fun writeTo(sink: BufferedSink) {
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var uploaded = 0L
                    while (uploaded < length) {
                        // Checked before each read, so a cancel takes effect at the next buffer;
                        // the call is cancelled and the exception is matched by the
                        // UploadCancelException catch at the end.
                        if (deferred.isCancelled) {
                            call?.cancel()
                            throw UploadCancelException()
                        }
                        val read = source.read(buffer, 0, minOf(buffer.size.toLong(), length - uploaded).toInt())
                        if (read == -1) {
                            break
                        }
                        sink.write(buffer, 0, read)
                        uploaded += read
                        // The handler receives the bytes of this read only, which UploadTask adds
                        // to its total.
                        progressHandler?.invoke(read.toLong())
                    }
                }
            }

            // The body gets this deferred so it can poll its cancellation while writing.
            val body = ProgressRequestBody(size, inputStream, this, progressHandler)

            // Tagging with uploadUrl lets the loops below find calls made for this same upload.
            val request = Request.Builder().url(uploadUrl).addHeader("Fsp-Version", "1.0.0")
                .addHeader("Fsp-Offset", offset.toString()).tag(uploadUrl).patch(body)

            try {

                // Cancel any earlier request for the same upload URL
                fspHttpClient.dispatcher().queuedCalls().forEach {
                    if (it.request().tag() == uploadUrl) {
                        it.cancel()
                    }
                }

                // Running calls are checked too, so a chunk still in flight for this URL is
                // stopped before the new one starts.
                fspHttpClient.dispatcher().runningCalls().forEach {
                    if (it.request().tag() == uploadUrl) {
                        it.cancel()
                    }
                }

                // The call is stored in the body before execute so writeTo can cancel it
                // mid-stream.
                fspHttpClient.newCall(request.build()).also {
                    body.call = it
                }.execute().use { response ->

                    val uploadId = response.header("Fsp-Upload-Id")
                    val chunSize = response.header("Fsp-Chunk-Size")
                    val nextoffset = response.header("Fsp-Offset")
                    val fileSize = response.header("Fsp-Size")


                    // 200 means the final chunk landed and the body holds the stored file; 204
                    // means more chunks are expected and the headers give the next offset. Any
                    // other status, or a 204 missing a header, throws FexServerException, which
                    // the Throwable catch passes to completeExceptionally.
                    when (response.code()) {
                        200 -> {
                            // Parsed with a default Gson rather than the class's gson, into
                            // RemoteFile; the Path built for it again has a null parent.
                            val file = GsonBuilder().create().fromJson(
                                response.body()!!.string(), RemoteFile::class.java
                            )
                            this.complete(
                                UploadFileResult(
                                    file.mapToFexFile(
                                        FexStorageItem.Path(
                                            iId = file.id,
                                            iParentId = file.parentId,
                                            iName = file.name,
                                            isFolder = false,
                                            iParent = null
                                        )
                                    )
                                )
                            )
                        }
                        204 -> {
                            if (uploadId != null && chunSize != null && nextoffset != null && fileSize != null) {
                                this.complete(
                                    UploadChunkTarget(
                                        uploadId = uploadId.toLong(),
                                        uploadUrl = uploadUrl,
                                        size = fileSize.toLong(),
                                        chunkSize = chunSize.toLong(),
                                        offset = nextoffset.toLong()
                                    )
                                )
                            } else {
                                throw FexServerException
                            }
                        }
                        else -> {
                            throw FexServerException
                        }
                    }
                }
            } catch (error: UploadCancelException) {
                // Cancellation is only logged; the deferred is already cancelled at this point, so
                // it is not completed again.
                Timber.d("UploadCancelException")
            } catch (error: Throwable) {
                Timber.d(error,"Upload errorCode")
                this.completeExceptionally(error)
            }
        }


    /**
     * Known form field names; fromField returns null for any other key, which is how other keys
     * drop out in toFexStorageException.
     */
    private enum class StorageApiFormField(val field: String) {
        DIRECTORY("directory_id"),
        NAME("name");

        companion object {

            private val map: Map<String, StorageApiFormField> = values().associateBy { it.field }

            internal fun fromField(field: String) =
                map[field]
        }
    }

    /**
     * Server error codes. fromCode maps null or any unlisted code, for example 9999, to
     * DEFAULT_ERROR, and -1 maps there as well.
     */
    private enum class StorageAPiError(val code: Int) {
        DEFAULT_ERROR(-1),
        DIRECTORY_NOT_FOUND(2401),
        DIRECTORY_NAME_ALREADY_EXIST(2407),
        FILE_NAME_ALREADY_EXIST(2408);

        companion object {

            private val map: Map<Int, StorageAPiError> = values().associateBy { it.code }

            fun fromCode(type: Int?) =
                map[type] ?: DEFAULT_ERROR
        }
    }
}
