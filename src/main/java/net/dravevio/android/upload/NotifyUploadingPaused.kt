/*
 * Passes the paused items to each uploading observer through its paused callback.
 */
package net.dravevio.android.upload

import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

internal fun Uploader.notifyUploadingPaused(items: List<UploadingItemEntity>) {
    uploadingObservers.forEach { it.onUploadingPaused(items) }
}
