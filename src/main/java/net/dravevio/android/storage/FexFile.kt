/*
 * Parcelable file entry: the shared storage-item fields plus a size and preview, play and download
 * URLs. Only shareLink here is a var.
 */
package net.dravevio.android.storage

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FexFile(
    override val id: Long,
    override val name: String,
    override val isPublic: Boolean,
    override val patch: Path, override var shareLink: FexLink?,
    override val createdAt: Long,
    override val updatedAt: Long,
    val size: Long,
    val previewUrl: String,
    val playUrl: String,
    val downloadUrl: String,
) : FexStorageItem()
