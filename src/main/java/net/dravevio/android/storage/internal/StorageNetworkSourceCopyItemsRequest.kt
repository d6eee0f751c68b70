/*
 * Copies storage items into a target folder by sending only their ids in one request, suspending
 * until the API call completes.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.internal.entities.FilesIdsContainerRequest

internal suspend fun StorageNetworkSource.copyItemsRequest(targetFolderId: Long, files: List<FexStorageItem>) {
    val ids = files.map { it.id }
    api.copyFiles(
        targetFolderId,
        FilesIdsContainerRequest(
            ids,
        )
    ).await()
}
