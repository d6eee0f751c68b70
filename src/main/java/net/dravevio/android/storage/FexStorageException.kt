/*
 * Declares one shared exception instance, without a message, reused by every throw.
 */
package net.dravevio.android.storage

object FexStorageException : Exception()
