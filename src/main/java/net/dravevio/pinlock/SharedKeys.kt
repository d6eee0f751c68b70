/*
 * Names the preferences file and the keys for the stored PIN state, delay and last-activity time.
 */
package net.dravevio.pinlock

object SharedKeys {
        const val SP_KEY = "fex_pin_lock_sp"
        const val PIN_CODE_HASHED_KEY = "fex_pin_lock_pin"
        const val PIN_CODE_SALT_KEY = "fex_pin_lock_salt"
        const val PIN_DELAY_KEY = "fex_pin_lock_delay_key_sp"
        const val LAST_TIME_KEY = "fex_pin_lock_time_key_sp"

        /**
         * Intent extra key under which FexPinLock passes the PinLockPurpose.
         */
        const val PIN_PURPOSE = "fex_lock_activity_pin_purpose"
        const val FINGERPRINT_ENABLED_KEY = "fex_pin_fingerprint_enabled"
        const val FINGERPRINT_KEYSTORE_KEY = "fex_key"
    }
