/*
 * Breadcrumb entry with an id, an optional parent id and a name, turned into a path node.
 */
package net.dravevio.android.storage.internal.entities

import com.google.gson.annotations.SerializedName

import net.dravevio.android.storage.FexStorageItem

data class Breadcrumb(
    val id: Long,
    @SerializedName("parent_id") val parentId: Long?,
    val name: String
) {
    /**
     * The caller supplies the folder flag, the shared link and the parent node, while id, parent
     * id and name are copied unchanged.
     */
    fun mapToFexStorageItemPath(isDirectory: Boolean, sharedLink: String?, parent: FexStorageItem.Path?): FexStorageItem.Path {
        return FexStorageItem.Path(
            iId = id,
            iParentId = parentId,
            iName = name,
            isFolder = isDirectory,
            sharedLink = sharedLink,
            iParent = parent
        )
    }
}
