/*
 * Clears the notification, then tells each uploading observer that the given items were
 * rescheduled.
 */
package net.dravevio.android.upload

import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

internal fun Uploader.notifyAllRestarted(items: List<UploadingItemEntity>) {
    clearNotification()
    uploadingObservers.forEach { subscriber -> subscriber.onUploadItemsSheduled(items) }
}
