/*
 * Wraps storage files, folders and running uploads behind one parcelable type so a list can show
 * them alike. The create overloads choose the concrete wrapper: a file or folder by its runtime
 * type, and an UploadItem always by the upload wrapper.
 */
package net.dravevio.android.ui.storage.explorer

import android.os.Parcelable

import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.upload.UploadItem
import net.dravevio.android.utils.FileUtil

sealed class StoragePresentationItem : Parcelable {

    /**
     * Only GIF, IMAGE and VIDEO types can be previewed; any other type gives false.
     */
    fun isPreviewSupported() = fileType == FileUtil.FileType.GIF
            || fileType == FileUtil.FileType.IMAGE
            || fileType == FileUtil.FileType.VIDEO

    companion object {
        /**
         * Both overloads appear to Java as static methods named create, chosen by argument type.
         */
        @JvmStatic
        @JvmName(name = "create")
        fun create(item: FexStorageItem): StoragePresentationItem = when (item) {
            is FexFile -> FilePresentationItemAdapter(item)
            is FexFolder -> FolderPresentationItemAdapter(item)
        }

        @JvmStatic
        @JvmName(name = "create")
        fun create(item: UploadItem) = UploadPresentationItemAdapter(item)
    }

    /**
     * The upload wrapper throws from this getter, so it must not be read for uploads.
     */
    abstract val storageItem: FexStorageItem
    abstract val id: Long
    abstract val fullName: String
    abstract val name: String
    abstract val extension: String
    abstract val updatedTime: Long
    abstract val createdTime: Long
    abstract val size: Long
    abstract val fileType: FileUtil.FileType
    abstract val isFolder: Boolean
    abstract val isPublic: Boolean

    abstract val fileFormatedSize : String
}
