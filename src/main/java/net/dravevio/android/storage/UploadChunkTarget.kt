package net.dravevio.android.storage

/**
 * Upload result contains the required data for uploading next chunk
 * @param uploadId id of the uploaded file
 * @param uploadUrl used for uploading next chunks
 * @param size of the uploaded file
 * @param chunkSize of the uploading file
 * @param offset of the uploading file
 */
data class UploadChunkTarget(val uploadId: Long, val uploadUrl: String, val size: Long, val chunkSize: Long, val offset: Long) :
    UploadResult()
