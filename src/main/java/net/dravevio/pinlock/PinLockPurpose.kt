/*
 * Tells the PIN screen, through an intent extra, whether to set or verify a PIN.
 */
package net.dravevio.pinlock

enum class PinLockPurpose {
    SET_PIN, VERIFY_PIN
}
