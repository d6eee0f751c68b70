/*
 * Event sent when the system accepts a fingerprint.
 */
package net.dravevio.pinlock

internal class FPSuccess : FingerprintEvent()
