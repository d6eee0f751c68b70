/*
 * Wraps a FexFolder as a StoragePresentationItem, so folders can be listed, sorted and parcelled
 * alongside files. Identity, names and times are read live from the folder. The file-only fields
 * get fixed folder values.
 */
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
     * Returns an empty string when the folder has no scope UUID, so callers never receive null.
     */
    fun getScopeUuid() = folder.scopeUuid ?: ""

    override val storageItem: FexStorageItem get() = folder

    override val id get() = folder.id

    override val fullName get() = folder.name

    override val name get() = folder.name

    override val fileType get() = FileUtil.FileType.FOLDER

    override val createdTime get() = folder.createdAt

    override val updatedTime get() = folder.updatedAt

    override val extension get() = ""

    override val isFolder get() = true

    override val fileFormatedSize get() = ""

    /**
     * Because folders report size 0, SizeComparator puts a folder before a 2048-byte file, and
     * SizeDescendingComparator puts it after.
     */
    override val size get() = 0L

    override val isPublic: Boolean get() {
        return folder.isPublic
    }
}
