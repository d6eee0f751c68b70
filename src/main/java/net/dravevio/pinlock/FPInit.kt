/*
 * Event sent once a fingerprint scan has started listening.
 */
package net.dravevio.pinlock

internal class FPInit : FingerprintEvent()
