package net.dravevio.android.ui.storage.explorer

import kotlinx.android.parcel.Parcelize
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.convertFileSize

@Parcelize
data class FilePresentationItemAdapter(val file: FexFile): StoragePresentationItem() {

    override fun getStorageItem(): FexStorageItem = file

    override fun getId(): Long = file.id

    override fun getFullName(): String = file.name

    /**
     * Unlike getFullName, strips the extension, which getExtension returns separately.
     */
    override fun getName(): String =  FileUtil.removeExtension(file.name)

    override fun getExtension(): String = FileUtil.getExtension(file.name)

    /**
     * Same byte count as getSize, only formatted for display.
     */
    override fun getFileFormatedSize(): String = convertFileSize(file.getSize())

    override fun getFileType(): FileUtil.FileType = FileUtil.getFileType(file.name)

    override fun getCreatedTime(): Long = file.createdAt

    override fun getUpdatedTime(): Long = file.updatedAt

    override fun getSize(): Long = file.getSize()

    override fun isPublic(): Boolean = file.isPublic

    /**
     * Only ever wraps a FexFile, so never a folder.
     */
    override fun isFolder(): Boolean = false
}
