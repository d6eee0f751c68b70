/*
 * Declares the callbacks the file explorer uses for batch operations on selected items and for
 * single-item actions such as renaming, opening, and upload or download control. Each callback has
 * an empty default body, so an implementer overrides only the actions it supports, and any other
 * call does nothing.
 */
package net.dravevio.android.ui.storage.explorer

interface FilesOperationHandler {

    fun downloadFilesRequest(items: List<StoragePresentationItem>) {}

    fun moveFilesRequest(items: List<StoragePresentationItem>) {}

    fun copyFilesRequest(items: List<StoragePresentationItem>) {}

    fun deleteFilesRequest(items: List<StoragePresentationItem>) {}

    fun renameFileRequest(item: StoragePresentationItem) {}

    fun showFileOptions(items: List<StoragePresentationItem>) {}

    fun openCurrentUploads() {}

    fun cancelUploading(item: StoragePresentationItem) {}

    fun pauseUploading(item: StoragePresentationItem) {}

    fun retryUpload(item: StoragePresentationItem) {}

    fun openFileRequest(item: StoragePresentationItem) {}

    fun cancelDownloading(item: StoragePresentationItem) {}
}
