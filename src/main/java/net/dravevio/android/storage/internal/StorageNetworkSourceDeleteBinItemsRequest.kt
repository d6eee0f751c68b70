/*
 * Deletes bin items by their ids in one request, passing the list to the API unchanged.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.internal.entities.FilesIdsContainerRequest

internal suspend fun StorageNetworkSource.deleteBinItemsRequest(filesId: List<Long>) {
    api.deleteBinItems(
        FilesIdsContainerRequest(
            filesId
        )
    ).await()
}
