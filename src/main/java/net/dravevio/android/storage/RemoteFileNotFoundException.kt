package net.dravevio.android.storage

/**
 * Thrown when desired remote file does not exist at the given source url
 */
object RemoteFileNotFoundException : Exception()
