/*
 * Declares a contract for work that callers can stop by calling cancel().
 */
package net.dravevio.android.storage.download

interface CancellableTask {
    fun cancel()
}
