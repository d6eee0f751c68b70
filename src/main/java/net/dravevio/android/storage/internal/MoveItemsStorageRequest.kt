/*
 * Moves the given storage items into one target folder with a single suspending API call.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.internal.entities.FilesIdsContainerRequest

internal class MoveItemsStorageRequest(private val source: StorageNetworkSource, private val targetFolderId: Long, private val files: List<FexStorageItem>) {

    suspend operator fun invoke() {
        // Only the ids are sent to the move endpoint; no other item field is part of the request.
        val ids = files.map { it.id }
        return source.api.moveFiles(targetFolderId, FilesIdsContainerRequest(ids)).await()
    }
}
