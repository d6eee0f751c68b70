/*
 * Declares a sealed base type for fingerprint events, used only through subclasses.
 */
package net.dravevio.pinlock

sealed class FingerprintEvent
