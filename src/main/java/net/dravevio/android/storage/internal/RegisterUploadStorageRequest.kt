/*
 * Asks the storage API for an upload location, sending target folder id, file name and size, and
 * returns the awaited response.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.internal.entities.UploadFileRequest

internal class RegisterUploadStorageRequest(private val source: StorageNetworkSource, private val targetFolderId: Long, private val fileName: String, private val fileSize: Long) {
    suspend operator fun invoke() = source.api.getUploadUrl(UploadFileRequest(targetFolderId, fileName, fileSize)).await()
}
