/*
 * Wraps a FexFile as a parcelable StoragePresentationItem and works out every property from the
 * wrapped file each time it is read. FileUtil splits the file name into a base name and an
 * extension, and it also gives the file type from that name. The size is available both as a raw
 * byte count and as display text. The item never reports itself as a folder.
 */
package net.dravevio.android.ui.storage.explorer

import kotlinx.android.parcel.Parcelize
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.convertFileSize

@Parcelize
data class FilePresentationItemAdapter(val file: FexFile): StoragePresentationItem() {

    override val storageItem: FexStorageItem get() = file

    override val id: Long get() = file.id

    override val fullName: String get() = file.name

    /**
     * Unlike fullName, strips the extension, which extension returns separately.
     */
    override val name: String get() = FileUtil.removeExtension(file.name)

    override val extension: String get() = FileUtil.getExtension(file.name)

    /**
     * Same byte count as size, only formatted for display.
     */
    override val fileFormatedSize: String get() = convertFileSize(file.size)

    /**
     * The type depends only on the name, so a renamed file can change type.
     */
    override val fileType: FileUtil.FileType get() = FileUtil.getFileType(file.name)

    override val createdTime: Long get() = file.createdAt

    override val updatedTime: Long get() = file.updatedAt

    override val size: Long get() = file.size

    override val isPublic: Boolean get() = file.isPublic

    override val isFolder: Boolean get() = false
}
