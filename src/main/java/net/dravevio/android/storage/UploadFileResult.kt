/*
 * Upload result that carries the finished FexFile and ends the chunk loop.
 */
package net.dravevio.android.storage

data class UploadFileResult(val file: FexFile) : UploadResult()
