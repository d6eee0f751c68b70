/*
 * Server directory entry, a RemoteItem subtype, converted into a FexFolder for a caller-supplied
 * path.
 */
package net.dravevio.android.storage.internal.entities

import com.google.gson.annotations.SerializedName

import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem

internal data class RemoteDirectory(
    override val id: Long,
    override val name: String,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("updated_at") override val updatedAt: Long,
    @SerializedName("is_public") override val isPublic: Boolean,
    @SerializedName("shared_links") override val shared: List<ShareLink>?,
    @SerializedName("parent_id") override val parentId: Long?,
    @SerializedName("children") val children: List<RemoteItem>?
) : RemoteItem() {

    /**
     * Generic item mapping sends directories to the folder mapping.
     */
    override fun mapToStorageItem(path: FexStorageItem.Path): FexStorageItem = mapToFexFolder(path)

    /**
     * Only the first shared link, if any, becomes the folder's link, so a null or empty shared
     * list gives none; children are not carried over.
     */
    fun mapToFexFolder(path: FexStorageItem.Path): FexFolder = FexFolder(
        id = id,
        name = name,
        isPublic = isPublic,
        patch = path,
        shareLink = shared?.firstOrNull()?.mapToFexLink(),
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}
