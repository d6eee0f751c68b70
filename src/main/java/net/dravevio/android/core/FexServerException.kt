/*
 * One shared exception object for server failures, reused on every throw.
 */
package net.dravevio.android.core

object FexServerException: Exception()
