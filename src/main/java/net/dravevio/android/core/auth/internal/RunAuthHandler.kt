/*
 * Runs the handler in its own coroutineScope, which returns only after every child coroutine it
 * started has finished.
 */
package net.dravevio.android.core.auth.internal

import kotlinx.coroutines.coroutineScope

suspend fun <T> runAuthHandler(handler: suspend () -> T): T = coroutineScope { handler() }
