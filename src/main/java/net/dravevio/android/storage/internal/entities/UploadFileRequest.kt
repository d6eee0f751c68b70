/*
 * Upload request body, where Gson sends property names as-is, such as directory_id.
 */
package net.dravevio.android.storage.internal.entities

internal data class UploadFileRequest(
    val directory_id: Long,
    val name: String,
    val size: Long
)
