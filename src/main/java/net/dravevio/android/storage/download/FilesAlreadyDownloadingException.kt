/*
 * Unchecked exception that carries a count of files in filesCount.
 */
package net.dravevio.android.storage.download

class FilesAlreadyDownloadingException(val filesCount: Int) : RuntimeException()
