/*
 * Implements FexStorage by logging each call with Timber and forwarding it to one
 * StorageNetworkSource, which does the network work. loadFolderByPath routes a path to a root,
 * shared-root, shared-folder or own-folder load, and a null id stands for the root. Upload calls
 * first get target state from the network source, then wrap it in an UploadTask that shares the
 * same source. Download and play requests are built locally.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.core.FexCore
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexFolderSnapshot
import net.dravevio.android.storage.FexLink
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.storage.PlayRequest
import net.dravevio.android.storage.UploadTask
import net.dravevio.android.storage.download.DownloadController
import net.dravevio.android.storage.download.DownloadRequest
import net.dravevio.android.storage.download.FexStorageDownloader

import timber.log.Timber

internal class StorageImpl(
    core: FexCore
) : FexStorage {

    /**
     * A single source serves every operation here and is also handed to each UploadTask created
     * below, so those tasks keep using it after creation.
     */
    private val networkSource = StorageNetworkSource()

    /**
     * Built once per instance from core.contaxt.
     */
    override val downloader: FexStorageDownloader = DownloadController(core.contaxt)

    override suspend fun loadRootFolder(): FexFolderSnapshot {
        Timber.i("loadRootFolder")
        // The null id is the root marker passed down to networkSource.loadDirectory.
        return loadFolderById(null)
    }

    /**
     * Routing: a null path loads the root; a non-folder path throws IllegalAccessException before
     * any request; a shared root path loads by link alone; a shared non-root path loads by link
     * plus id; any other path loads by its own id.
     */
    override suspend fun loadFolderByPath(folderPath: FexStorageItem.Path?): FexFolderSnapshot {
        Timber.i("loadFolderByPath")
        if (folderPath == null) return loadFolderById(null)
        if (!folderPath.isFolder()) throw IllegalAccessException()
        if (folderPath.isShared()) {
            if (folderPath.isRoot()) {
                // A shared path must carry a non-null sharedLink, otherwise !! throws
                // NullPointerException.
                return loadRootSharedFolderByLink(folderPath.sharedLink!!)
            } else {
                return loadSharedFolderById(folderPath.sharedLink!!, folderPath.id)
            }
        } else {
            return loadFolderById(folderPath.id)
        }
    }

    override suspend fun loadRootSharedFolderByLink(link: String): FexFolderSnapshot {
        Timber.i("loadRootSharedFolderByLink")
        return networkSource.loadRootSharedDirectory(link)
    }

    override suspend fun loadFolderById(id: Long?): FexFolderSnapshot {
        Timber.i("loadFolderById")
        return networkSource.loadDirectory(id)
    }

    /**
     * The page and ids pass through unchanged, and the Pair comes straight from the network
     * source.
     */
    override suspend fun loadBinChild(page: Int, scopeUuid: String, fileId: String): Pair<List<FexStorageItem>, Boolean> {
        Timber.i("loadFolderById")
        return networkSource.loadBinChild(page, scopeUuid, fileId)
    }

    /**
     * Not part of FexStorage, so callers reach it only through StorageImpl; loadFolderByPath uses
     * it for shared non-root folders.
     */
    suspend fun loadSharedFolderById(sharedLink: String, folderId: Long): FexFolderSnapshot {
        Timber.i("loadSharedFolderById")
        return networkSource.loadSharedDirectory(sharedLink, folderId)
    }

    override suspend fun createFolder(parentFolder: FexFolder, name: String): FexFolder {
        Timber.i("createFolder")
        return networkSource.createFolder(parentFolder, name)
    }

    override suspend fun deleteItems(items: List<FexStorageItem>) {
        Timber.i("deleteItems")
        return networkSource.deleteFiles(items)
    }

    override suspend fun createShareLink(storageItem: FexStorageItem): FexLink {
        Timber.i("createShareLink")
        return networkSource.createShareLink(storageItem)
    }

    override suspend fun deleteShareLink(shareLink: FexLink) {
        Timber.i("deleteShareLink")
        return networkSource.deleteShareLink(shareLink)
    }

    /**
     * Takes bare ids rather than storage items, unlike deleteItems.
     */
    override suspend fun deleteBinItems(itemsId: List<Long>) {
        Timber.i("deleteBin")
        return networkSource.deleteBinItems(itemsId)
    }

    override suspend fun recoverRootItems(itemsId: List<Long>) {
        Timber.i("deleteBin")
        return networkSource.recoverRootItems(itemsId)
    }

    /**
     * childPath is forwarded untouched and ends up as one path segment of the recover request.
     */
    override suspend fun recoverChildItems(itemsId: List<Long>, childPath: String) {
        Timber.i("deleteBin")
        return networkSource.recoverChildItems(itemsId, childPath)
    }

    override suspend fun renameItem(item: FexStorageItem, newName: String): FexStorageItem {
        Timber.i("renameItem")
        return networkSource.renameFile(item, newName)
    }

    override suspend fun moveItems(items: List<FexStorageItem>, targetFolder: FexFolder) {
        Timber.i("moveItems")
        // Only the target folder's id is sent; the rest of the FexFolder is not used.
        return networkSource.moveItems(items, targetFolder.id)
    }

    override suspend fun copyItems(items: List<FexStorageItem>, targetFolder: FexFolder) {
        Timber.i("copyItems")
        return networkSource.copyItems(items, targetFolder.id)
    }

    override suspend fun createUploadFileTask(
            targetFolderId: Long,
            name: String,
            size: Long
    ): UploadTask {
        Timber.i("createUploadFileTask")
        // The upload is registered with the server first. The returned URL, size, chunk size and
        // offset seed the task, so its starting offset comes from the server rather than being
        // assumed to be zero.
        val target = networkSource.registerUploadOnStorage(targetFolderId, name, size)
        return UploadTask(networkSource, target.uploadUrl, target.size, target.chunkSize, target.offset)
    }

    override suspend fun tryToResumeUpload(uploadUrl: String): UploadTask {
        Timber.i("tryToResumeUpload")
        // Instead of registering a new upload, this asks about an existing upload URL, so the task
        // starts from whatever offset the server reports for it.
        val target = networkSource.checkResumeUploadForUrl(uploadUrl)
        return UploadTask(networkSource, target.uploadUrl, target.size, target.chunkSize, target.offset)
    }

    /**
     * Builds the request locally from the file, with no network call.
     */
    override fun getDownloadRequest(item: FexFile): DownloadRequest {
        return DownloadRequest(item)
    }

    override fun getPlayRequest(item: FexFile): PlayRequest {
        return PlayRequest(item)
    }
}
