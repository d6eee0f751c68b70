/*
 * Thrown by ProgressRequestBody.writeTo after it cancels the call because the upload's deferred
 * was cancelled.
 */
package net.dravevio.android.storage.internal

class UploadCancelException : RuntimeException()
