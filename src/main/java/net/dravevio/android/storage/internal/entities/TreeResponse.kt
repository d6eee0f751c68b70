/*
 * Turns a tree response into a FexFolderSnapshot. The breadcrumbs become the folder's own path,
 * and its direct children are split into files and subfolders that all use that path as their
 * parent.
 */
package net.dravevio.android.storage.internal.entities

import com.google.gson.annotations.SerializedName

import net.dravevio.android.storage.FexFolderSnapshot
import net.dravevio.android.storage.FexStorageItem

internal data class TreeResponse(
    @SerializedName("breadcrumbs") val breadcrumbs: List<Breadcrumb>,
    @SerializedName("tree") val item: RemoteItem
) {

    /**
     * Throws IllegalAccessException when the tree root is not a RemoteDirectory. The sharedLink
     * value is copied into every path built here.
     */
    fun mapToSnapshot(sharedLink: String? = null): FexFolderSnapshot {
        // The local copy lets the is-check below smart-cast item.
        val item = item
        if (item is RemoteDirectory) {
            val parentPath = breadcrumbs.mapToFexStorageItemPath(true, sharedLink)
            val parent = item.mapToFexFolder(parentPath)
            // Children of other types are dropped by filterIsInstance, and null children yield an
            // empty list.
            val files = item.children
                ?.filterIsInstance<RemoteFile>()
                ?.map {
                    it.mapToFexFile(
                        FexStorageItem.Path(
                            it.id,
                            it.parentId,
                            it.name,
                            false,
                            sharedLink,
                            parentPath
                        )
                    )
                } ?: listOf()

            val folders = item.children
                ?.filterIsInstance<RemoteDirectory>()
                ?.map {
                    it.mapToFexFolder(
                        FexStorageItem.Path(
                            it.id,
                            it.parentId,
                            it.name,
                            true,
                            sharedLink,
                            parentPath
                        )
                    )
                } ?: listOf()

            // The snapshot is stamped with the wall-clock time it was built, in milliseconds.
            val now = System.currentTimeMillis()

            return FexFolderSnapshot(parent, folders.toMutableList(), files.toMutableList(), now)
        } else {
            throw IllegalAccessException()
        }
    }
}
