package net.dravevio.android.upload

/**
 * Notifies all observers about unrecovered loading error [exception]
 */
internal fun Uploader.notifyUploadingError(exception: Throwable)
{
    for (observer in uploadingObservers)
    {
        // No item is passed, so observers receive null for it.
        observer.onUploadingError(null, exception)
    }
}
