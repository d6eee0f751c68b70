/*
 * Recovers the listed root-level items with one suspending API call that sends their ids in a
 * container body.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.internal.entities.FilesIdsContainerRequest

internal class RecoverRootItemsStorageRequest(private val source: StorageNetworkSource, private val filesId: List<Long>) {
    suspend operator fun invoke() {
        return source.api.recoverRootItems(FilesIdsContainerRequest(filesId)).await()
    }
}
