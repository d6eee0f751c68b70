/*
 * Unchecked exception that DownloadTask reports as a failed download.
 */
package net.dravevio.android.storage.download

class NotEnoughStorageException : RuntimeException()
