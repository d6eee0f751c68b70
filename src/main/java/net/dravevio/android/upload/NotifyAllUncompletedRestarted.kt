/*
 * Clears the notification, then reports the given items to each uploading observer as scheduled.
 */
package net.dravevio.android.upload

import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity

internal fun Uploader.notifyAllUncompletedRestarted(items: List<UploadingItemEntity>) {
    clearNotification()
    uploadingObservers.forEach { subscriber -> subscriber.onUploadItemsSheduled(items) }
}
