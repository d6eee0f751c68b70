/*
 * Runs a fingerprint scan on Android M and later and reports each outcome to the receiver as an
 * event. startListening generates a keystore key that needs user authentication and builds an
 * AES/CBC cipher from it. It then checks that the device can scan, starts the system scan with
 * this object as the callback, and sends FPInit. The system callbacks become FPSuccess or
 * FPFailure events. stopListening cancels the scan and clears the signal that isReleased checks.
 */
package net.dravevio.pinlock

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import java.lang.ref.WeakReference
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

@RequiresApi(Build.VERSION_CODES.M)
internal class FexLockFingerprintHandler(applicationContext: Context, fexLockFingerprintCallback: FexLockFingerprintCallback) : FingerprintManagerCompat.AuthenticationCallback() {
    private var cancellationSignal: CancellationSignal? = null
    private var cipher: Cipher? = null
    private val KEYSTORE_PROVIDER = "AndroidKeyStore"
    private lateinit var fingerprintManager: FingerprintManagerCompat
    private lateinit var keyguardManager: KeyguardManager
    private lateinit var keyStore: KeyStore
    private lateinit var keyGenerator: KeyGenerator
    /**
     * Held weakly so the handler does not keep the receiver alive; once it is collected, events
     * are silently dropped.
     */
    private val weakCallback: WeakReference<FexLockFingerprintCallback>

    init {
        fingerprintManager = FingerprintManagerCompat.from(applicationContext)
        keyguardManager = applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)
        keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER)

        this.weakCallback = WeakReference(fexLockFingerprintCallback)
    }

    @Throws(SecurityException::class)
    fun startListening() {
        // If the key or cipher cannot be set up, no scan starts and no event is sent.
        if (initCipher()) {
            cipher?.let { c ->
                val cryptoObject = FingerprintManagerCompat.CryptoObject(c)
                // This is checked after the key is generated, so an unavailable sensor still
                // leaves a new key and returns without any event.
                if (!isFingerprintAuthAvailable()) return
                cancellationSignal = CancellationSignal()
                fingerprintManager.authenticate(cryptoObject, 0 /* flags */, cancellationSignal, this, null)
                weakCallback.get()?.fingerprintEvent(FPInit())
            }
        }
    }

    fun stopListening() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }

    fun isReleased(): Boolean = cancellationSignal == null


    @Throws(SecurityException::class)
    private fun isFingerprintAuthAvailable(): Boolean = isFingerprintAvailable(fingerprintManager, keyguardManager)

    private fun initCipher(): Boolean {
        return try {
            createKey()
            // The keystore must be loaded before getKey; passing null loads the Android keystore
            // without a stream or password.
            keyStore.load(null)
            val key = keyStore.getKey("fex_key", null) as SecretKey
            cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
            cipher?.init(Cipher.ENCRYPT_MODE, key)
            true
        } catch (e: Throwable) {
            false
        }
    }

    private fun createKey() {
        keyGenerator.init(
            KeyGenParameterSpec
                .Builder("fex_key", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
        )
        keyGenerator.generateKey()
    }

    companion object {
        fun isFingerprintAvailable(context: Context): Boolean {
            var result = false
            // Guards the keyguard and fingerprint calls, since this companion can be called below
            // M, where it returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val fingerprintManager = FingerprintManagerCompat.from(context)
                val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                result = isFingerprintAvailable(fingerprintManager, keyguardManager)
            }
            return result
        }

        fun isFingerprintAvailable(fingerprintManager: FingerprintManagerCompat, keyguardManager: KeyguardManager): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // All three must hold: a sensor is present, at least one fingerprint is enrolled,
                // and the device has a secure lock screen.
                fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints() && keyguardManager.isDeviceSecure
            } else
                false
        }
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // System errors end the scan, so the failure is marked not recoverable; the message is the
        // error text followed by " code: " and the number.
        weakCallback.get()?.fingerprintEvent(FPFailure(false, "$errString code: $errorCode"))
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
        weakCallback.get()?.fingerprintEvent(FPSuccess())
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
        // Help hints keep the scan running, so they are recoverable and flagged as informational.
        weakCallback.get()?.fingerprintEvent(FPFailure(true, "$helpString", true))
    }

    override fun onAuthenticationFailed() {
        // A print was read but not matched; the scan continues, so the failure is recoverable.
        weakCallback.get()?.fingerprintEvent(FPFailure(true, "Wrong fingerprint"))
    }
}
