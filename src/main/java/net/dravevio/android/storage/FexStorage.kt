package net.dravevio.android.storage

import net.dravevio.android.core.FexCore
import net.dravevio.android.storage.download.DownloadRequest
import net.dravevio.android.storage.download.FexStorageDownloader
import net.dravevio.android.storage.internal.StorageImpl
import net.dravevio.android.utils.SingletonHolder

/**
 * FexStorage api
 */
interface FexStorage {

    /**
     * The companion holds the shared FexStorage; its instance is built by passing a FexCore to the
     * StorageImpl constructor.
     */
    companion object : SingletonHolder<FexStorage, FexCore>(FexCore::class, ::StorageImpl)

    /**
     * Downloader for the requests that getDownloadRequest returns.
     */
    val downloader: FexStorageDownloader

    /**
     * Returns request by [item] to play
     * @param item fex file to play
     * @return declared request
     */
    fun getPlayRequest(item: FexFile): PlayRequest

    /**
     * Returns request by [item] to download
     * @param item fex file to download
     * @return declared request
     */
    fun getDownloadRequest(item: FexFile): DownloadRequest

    /**
     * Returns fex root folder including all user files
     */
    suspend fun loadRootFolder(): FexFolderSnapshot

    /**
     * Returns fex folder with [id]
     */
    suspend fun loadFolderById(id: Long?): FexFolderSnapshot

    /**
     * Returns fex folder with [folderPath]
     */
    suspend fun loadFolderByPath(folderPath: FexStorageItem.Path?): FexFolderSnapshot

    /**
     * Returns root shared folder by [link]
     */
    suspend fun loadRootSharedFolderByLink(link: String): FexFolderSnapshot

    /**
     * Returns children of [fileId] in [scopeUuid] bucket
     */
    suspend fun loadBinChild(page: Int, scopeUuid: String, fileId: String): Pair<List<FexStorageItem>, Boolean>

    /**
     * Returns created fex folder with [name] into the [parentFolder]
     * @param parentFolder parent folder becomes parent of created
     * @param name of created folder
     */
    suspend fun createFolder(parentFolder: FexFolder, name: String): FexFolder

    /**
     * Returns created upload task
     * @param targetFolderId parent folder becomes parent of created file
     * @param name of the file
     * @param size of the file
     */
    suspend fun createUploadFileTask(targetFolderId: Long, name: String, size: Long): UploadTask

    /**
     * Returns try to resume upload task
     */
    suspend fun tryToResumeUpload(uploadUrl: String): UploadTask

    /**
     * Renames [item] name
     * @param newName name to be set
     */
    suspend fun renameItem(item: FexStorageItem, newName: String): FexStorageItem

    /**
     * Deletes [items]
     */
    suspend fun deleteItems(items: List<FexStorageItem>)

    /**
     * Moves [items] into the [targetFolder]
     */
    suspend fun moveItems(items: List<FexStorageItem>, targetFolder: FexFolder)

    /**
     * Copies [items] into the [targetFolder]
     */
    suspend fun copyItems(items: List<FexStorageItem>, targetFolder: FexFolder)

    /**
     * Creates share link for [storageItem]
     * @return created [FexLink]
     */
    suspend fun createShareLink(storageItem: FexStorageItem): FexLink

    /**
     * Deletes created [shareLink]
     */
    suspend fun deleteShareLink(shareLink: FexLink)

    /**
     * Deletes [itemsId] items permanently
     */
    suspend fun deleteBinItems(itemsId: List<Long>)

    /**
     * Recovers [itemsId] into the bin root
     */
    suspend fun recoverRootItems(itemsId: List<Long>)

    /**
     * Recovers [itemsId] into the bin [childPath]
     */
    suspend fun recoverChildItems(itemsId: List<Long>, childPath: String)

}
