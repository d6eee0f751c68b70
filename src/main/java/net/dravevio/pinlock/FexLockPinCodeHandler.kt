/*
 * Keeps a PIN in private SharedPreferences only as a salted SHA-256 hex digest and checks entered
 * codes against it. Setting and checking both hash salt + code + salt with the same salt, which
 * getSalt creates once and persists on first use. Removing the PIN leaves the salt in place, so a
 * later PIN reuses it.
 */
package net.dravevio.pinlock

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Locale
import kotlin.experimental.and

/**
 * Stores and validates PIN code
 *
 * PIN code are not stored as itself
 * but is stored as SHA256 encrypted in SharedPreferences
 */
internal class FexLockPinCodeHandler(context: Context) {
    /**
     * Fallback salt source, used only when the random generator cannot be created.
     */
    private val DEFAULT_PASSWORD_SALT = "7xn7@c$"
    private val KEY_LENGTH = 256
    private val sharedPreferences: SharedPreferences

    init {
        this.sharedPreferences = context.getSharedPreferences("fex_pin_lock_sp", Context.MODE_PRIVATE)
    }

    @Throws(Exception::class)
    private fun encryptInSha256(text: String): String? {
        if (TextUtils.isEmpty(text)) {
            return ""
        }
        val md = MessageDigest.getInstance("SHA-256")
        if (md != null) {
            val buffer = text.toByteArray()
            md.update(buffer, 0, text.length)
            val digest = md.digest()
            return bytes2Hex(digest)
        }
        return null
    }

    /**
     * Appends each byte's hex text, padding single-digit values with a leading zero, e.g. 10 gives
     * "0a".
     */
    private fun bytes2Hex(buffer: ByteArray): String {
        var out: String? = ""
        var str: String?
        for (byteBuffer in buffer) {
            val sb = StringBuilder(out!!)
            // The mask is applied on the byte itself, so negative bytes stay sign-extended
            str = Integer.toHexString((byteBuffer and 0xFF.toByte()).toInt())
            out = if (str.length == 1) {
                sb.append("0").append(str).toString()
            } else {
                sb.append(str).toString()
            }
        }
        return out!!.toLowerCase(Locale.ENGLISH)
    }

    fun checkPasscode(codeToCheck: String): Boolean {
        // This is null when no PIN has been set; the null-safe equals then yields false for any
        // entry.
        val pinCode = sharedPreferences.getString("fex_pin_lock_pin", null)

        val salt = getSalt()

        val encryptedPinCode = encryptInSha256(salt + codeToCheck + salt)
        return if (encryptedPinCode != null) {
            pinCode.equals(encryptedPinCode, ignoreCase = true)
        } else
            false
    }

    /**
     * Sets passcode to SharedPreferences
     *
     * @param passcode, if null, code is removed (nothing to store)
     * @return always true
     */
    fun setPasscode(passcode: String?): Boolean {
        // Read first so that a salt exists and is persisted before the hash depends on it.
        val salt = getSalt()
        val editor = sharedPreferences.edit()

        if (passcode == null) {
            editor.remove("fex_pin_lock_pin")
            // apply writes in the background but updates the in-memory values at once, so
            // checkPasscode sees the change immediately.
            editor.apply()
        } else {
            val encryptedPasscode = encryptInSha256(salt + passcode + salt)

            if (encryptedPasscode != null) {
                editor.putString("fex_pin_lock_pin", encryptedPasscode)
            }

            editor.apply()
        }

        return true
    }

    private fun generateSalt(): String {
        val random = ByteArray(KEY_LENGTH)
        try {
            val number = SecureRandom.getInstance("SHA1PRNG")
            number.setSeed(System.currentTimeMillis())
            number.nextBytes(random)
            // Returns the array's bracketed text form, e.g. "[12, -3, ...]" with 256 numbers, not
            // encoded bytes.
            return random.contentToString()
        } catch (e: Exception) {
            return Base64.encodeToString(DEFAULT_PASSWORD_SALT.toByteArray(), Base64.DEFAULT)
        }
    }

    private fun getSalt(): String {
        var salt = sharedPreferences.getString("fex_pin_lock_salt", null)

        if (salt == null) {
            salt = generateSalt()
            // Persisted right away so every later hash uses this same salt; losing it makes the
            // stored PIN unmatchable.
            setSalt(salt)
        }

        return salt
    }

    private fun setSalt(salt: String) {
        val editor = sharedPreferences.edit()
        editor.putString("fex_pin_lock_salt", salt)
        editor.apply()
    }
}
