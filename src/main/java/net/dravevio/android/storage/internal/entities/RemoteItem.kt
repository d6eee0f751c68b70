/*
 * Common shape of the file and directory entries in the remote tree. Being sealed lets callers
 * branch exhaustively on its subclasses.
 */
package net.dravevio.android.storage.internal.entities

import net.dravevio.android.storage.FexStorageItem

internal sealed class RemoteItem {
    abstract val id: Long
    abstract val name: String
    abstract val isPublic: Boolean
    abstract val parentId: Long?
    abstract val shared: List<ShareLink>?
    abstract val createdAt: Long
    abstract val updatedAt: Long

    abstract fun mapToStorageItem(path: FexStorageItem.Path): FexStorageItem
}
