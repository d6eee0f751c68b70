/*
 * Shows an UploadItem in the storage list as a plain file entry. Most values are read from the
 * upload on each access, so they follow its current state. It adds upload-only status, bytes sent
 * and percent done.
 */
package net.dravevio.android.ui.storage.explorer

import kotlinx.android.parcel.Parcelize

import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.upload.UploadItem
import net.dravevio.android.utils.FileUtil
import net.dravevio.android.utils.convertFileSize

@Parcelize
class UploadPresentationItemAdapter(val uploadItem: UploadItem) : StoragePresentationItem() {

    /**
     * An upload has no storage item, so any read of this property throws.
     */
    override val storageItem: FexStorageItem
        get() = throw IllegalStateException()

    override val id: Long
        get() = uploadItem.id

    override val fullName: String
        get() = uploadItem.fileName

    override val name: String
        get() = FileUtil.removeExtension(uploadItem.fileName)

    override val extension: String
        get() = FileUtil.getExtension(uploadItem.fileName)

    override val fileFormatedSize: String
        get() = uploadItem.size.convertFileSize()

    /**
     * UNDEFINED makes isPreviewSupported false for every upload.
     */
    override val fileType: FileUtil.FileType
        get() = FileUtil.FileType.UNDEFINED

    /**
     * Returns the clock at each read, so the value changes between accesses and is never earlier
     * than any stored time.
     */
    override val updatedTime: Long
        get() = System.currentTimeMillis()

    val status: UploadItem.LoadingStatus
        get() = uploadItem.status

    val uploadedSize: Long
        get() = uploadItem.uploadedSize

    override val createdTime: Long
        get() = uploadItem.createdAt

    override val size: Long
        get() = uploadItem.size

    /**
     * Read straight from the upload, so it tracks progress without rebuilding this wrapper.
     */
    val loadingPercentage: Float
        get() = uploadItem.progressPercent

    override val isFolder: Boolean
        get() = false
    override val isPublic: Boolean
        get() = false

    override fun describeContents() = 0
}
