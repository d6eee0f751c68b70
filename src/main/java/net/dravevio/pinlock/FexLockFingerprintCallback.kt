/*
 * Receiver that the fingerprint handler reports each scan event to.
 */
package net.dravevio.pinlock

interface FexLockFingerprintCallback {
    fun fingerprintEvent(fingerprintEvent: FingerprintEvent)
}
