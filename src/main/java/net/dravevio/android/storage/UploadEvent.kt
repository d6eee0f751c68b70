/*
 * Events a running upload reports to its observer: start, preparation, progress, completion with
 * the file, failure and cancellation.
 */
package net.dravevio.android.storage

sealed class UploadEvent {

    object OnUploadStarted : UploadEvent()

    object OnUploadPreparing : UploadEvent()

    object OnUploadProgressUpdated : UploadEvent()

    class OnUploadCompleted(val file: FexFile) : UploadEvent()

    class OnUploadFailed(val th: Throwable) : UploadEvent()

    object OnUploadCanceled : UploadEvent()

}
