/*
 * Failure event with a retry flag, message text and info-only flag.
 */
package net.dravevio.pinlock

internal class FPFailure(val recoverable: Boolean, val message: String, val isInfo: Boolean = false) : FingerprintEvent()
