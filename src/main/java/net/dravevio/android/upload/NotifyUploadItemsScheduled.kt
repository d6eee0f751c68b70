/*
 * Clears the notification, then hands the scheduled upload items to each uploading observer.
 */
package net.dravevio.android.upload

internal fun Uploader.notifyUploadItemsScheduled(uploadItems: List<UploadItem>)
{
    clearNotification()
    for (observer in uploadingObservers)
    {
        observer.onUploadItemsSheduled(uploadItems)
    }
}
