/*
 * Parcelable folder entry carrying the shared storage-item fields and an optional scopeUuid, which
 * is null unless given.
 */
package net.dravevio.android.storage

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FexFolder(
    override val id: Long,
    override val name: String,
    override val isPublic: Boolean,
    override val patch: Path,
    override val shareLink: FexLink?,
    override val createdAt: Long,
    override val updatedAt: Long,
    val scopeUuid: String? = null,
) : FexStorageItem() {

    /**
     * Computed on each read from patch.isRoot(), so it is not stored or parcelled.
     */
    val isRootFolder: Boolean
        get() = patch.isRoot()

}
