/*
 * Deletes the given storage items by collecting their ids into a single request, then awaits the
 * API call.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.internal.entities.FilesIdsContainerRequest

internal suspend fun StorageNetworkSource.deleteFilesRequest(file: List<FexStorageItem>) {
    api.deleteFiles(
        FilesIdsContainerRequest(
            file.map { it.id }
        )
    ).await()
}
