/*
 * Defines an unchecked exception, extending RuntimeException, that carries no message or cause.
 */
package net.dravevio.android.storage.download

class DownloadCanceledException : RuntimeException()
