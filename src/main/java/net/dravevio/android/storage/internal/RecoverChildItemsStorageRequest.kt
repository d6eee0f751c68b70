/*
 * Recovers the listed items under a child path with one suspending API call, sending their ids
 * wrapped in a container body.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.internal.entities.FilesIdsContainerRequest

internal class RecoverChildItemsStorageRequest(private val source: StorageNetworkSource, private val filesId: List<Long>, private val childPath: String) {
    suspend operator fun invoke() {
        return source.api.recoverChildItems(FilesIdsContainerRequest(filesId), childPath).await()
    }
}
