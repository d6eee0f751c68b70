/*
 * One shared exception object for network failures, reused on every throw.
 */
package net.dravevio.android.core

object FexNetworkException: Exception()
