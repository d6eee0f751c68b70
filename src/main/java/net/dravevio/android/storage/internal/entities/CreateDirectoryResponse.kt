/*
 * Turns a create-directory reply into a folder whose path hangs under the given parent path.
 */
package net.dravevio.android.storage.internal.entities

import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem

internal data class CreateDirectoryResponse(val count: Int, val data: List<RemoteDirectory>) {
    /**
     * Reads only the first returned directory; an empty data list makes first() throw
     * NoSuchElementException.
     */
    fun mapToFexFolder(parentPatch: FexStorageItem.Path): FexFolder {
        val path = FexStorageItem.Path(
            iId = data.first().id,
            iParentId = data.first().parentId,
            iName = data.first().name,
            isFolder = true,
            sharedLink = null,
            iParent = parentPatch
        )
        return data.first().mapToFexFolder(path)
    }
}
