/*
 * Passes an item's current progress to every registered uploading observer, without switching
 * dispatcher.
 */
package net.dravevio.android.upload

import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

private suspend fun Uploader.notifyUploadingProgressChanged(item: UploadingItemEntity) {
    uploadingObservers.forEach {
        it.onUploadingProgressChanged(item)
    }
}
