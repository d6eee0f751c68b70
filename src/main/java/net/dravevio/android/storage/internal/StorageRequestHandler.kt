/*
 * Wraps a suspending handler so that invoking the instance runs the handler and returns its
 * result.
 */
package net.dravevio.android.storage.internal

internal class StorageRequestHandler(private val handler: suspend () -> Any?) {
    suspend operator fun invoke(): Any? = handler.invoke()
}
