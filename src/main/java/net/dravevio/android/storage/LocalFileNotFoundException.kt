package net.dravevio.android.storage

/**
 * Thrown when desired local file does not exist at the given path
 */
object LocalFileNotFoundException : Exception()
