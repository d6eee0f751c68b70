/*
 * Represents a file entry that Gson decodes from the remote JSON, with snake_case keys mapped
 * through SerializedName. It converts the entry into the public FexFile model under a path the
 * caller supplies.
 */
package net.dravevio.android.storage.internal.entities

import com.google.gson.annotations.SerializedName

import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexStorageItem

internal data class RemoteFile(
    override val id: Long,
    override val name: String,
    val size: Long,
    @SerializedName("is_public") override val isPublic: Boolean,
    @SerializedName("parent_id") override val parentId: Long,
    @SerializedName("created_at") override val createdAt: Long,
    @SerializedName("updated_at") override val updatedAt: Long,
    @SerializedName("preview_url") val previewUrl: String,
    @SerializedName("play_url") val playUrl: String,
    @SerializedName("download_url") val downloadUrl: String,
    @SerializedName("shared_links") override val shared: List<ShareLink>?,
    val crc32: String?
) : RemoteItem() {
    /**
     * Delegates to mapToFexFile, so callers holding a RemoteItem get a FexFile without a type
     * check.
     */
    override fun mapToStorageItem(path: FexStorageItem.Path): FexStorageItem {
        return mapToFexFile(path)
    }

    /**
     * Only the first entry of shared becomes shareLink, and a null or empty list yields null. The
     * given path is passed as patch.
     */
    fun mapToFexFile(path: FexStorageItem.Path) = FexFile(
        id = id,
        name = name,
        isPublic = isPublic,
        patch = path,
        shareLink = shared?.firstOrNull()?.mapToFexLink(),
        createdAt = createdAt,
        updatedAt = updatedAt,
        size = size,
        previewUrl = previewUrl,
        playUrl = playUrl,
        downloadUrl = downloadUrl
    )
}
