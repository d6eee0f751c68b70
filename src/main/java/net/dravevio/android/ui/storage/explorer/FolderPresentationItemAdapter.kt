package net.dravevio.android.ui.storage.explorer

import kotlinx.android.parcel.Parcelize

import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.utils.FileUtil

@Parcelize
data class FolderPresentationItemAdapter(val folder: FexFolder) :
    StoragePresentationItem()
{
    /**
     * Returns an empty string in place of a null scopeUuid, so callers always get a String.
     */
    fun getScopeUuid() = folder.scopeUuid ?: ""

    override fun getStorageItem(): FexStorageItem = folder

    override fun getId() = folder.id

    /**
     * Full name and name are the same because folders have no extension.
     */
    override fun getFullName() = folder.name

    override fun getName() = folder.name

    override fun getFileType() = FileUtil.FileType.FOLDER

    override fun getCreatedTime() = folder.createdAt

    override fun getUpdatedTime() = folder.updatedAt

    override fun getExtension() = ""

    override fun isFolder() = true

    override fun getFileFormatedSize() = ""

    /**
     * Folders report size 0, so size sorting groups them with zero-byte files.
     */
    override fun getSize() = 0L

    override fun isPublic(): Boolean {
        return folder.isPublic
    }
}
