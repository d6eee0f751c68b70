/*
 * Renames a storage item on the server, copies the returned name into the item's patch, and then
 * builds the updated item from that patch.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.internal.entities.RenameFileRequest

internal class RenameFileStorageRequest(private val source: StorageNetworkSource, private val item: FexStorageItem, private val newName: String) {
    suspend fun execute() = source.api.renameFile(item.id, RenameFileRequest(newName))
        .await()
        .let {  file ->
            item.patch.iName = file.name
            file.mapToStorageItem(item.patch)
        }
}
