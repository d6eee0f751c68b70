/*
 * Holds one bin entry as Gson decodes it, with each property bound to a snake_case JSON key
 * through SerializedName, and the timestamps kept as raw Long values.
 */
package net.dravevio.android.storage.internal.entities

import com.google.gson.annotations.SerializedName

/**
 * The parent, link, mimetype, URL and size properties are declared nullable, so callers must
 * handle a missing value for each. The identity, flag and name properties are declared non-null.
 */
internal data class BinChildrenEntity(

    @SerializedName("id")
    val id: Long,
    @SerializedName("updated_at")
    val updatedAt: Long,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("has_children")
    val hasChildren: Boolean,
    @SerializedName("is_dir")
    val isDir: Boolean,

    @SerializedName("is_favorite")
    val isFavorite: Boolean,

    @SerializedName("is_public")
    val isPublic: Boolean,

    @SerializedName("scope_uuid")
    val scopeUuid: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("parent_id")
    val parent_id: Long?,

    @SerializedName("shared_link")
    val sharedLink: ShareLink?,

    @SerializedName("shared_links")
    val sharedLinks: List<ShareLink>?,

    @SerializedName("mimetype")
    val mimetype: String?,

    @SerializedName("play_url")
    val playUrl: String?,

    @SerializedName("preview_url")
    val previewUrl: String?,

    @SerializedName("download_url")
    val downloadUrl: String?,

    @SerializedName("size")
    val size: Long?
)
