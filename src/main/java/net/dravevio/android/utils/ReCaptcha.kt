package net.dravevio.android.utils

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.safetynet.SafetyNet
import com.solrivo.fex_android.R
import timber.log.Timber

/**
 * Asks the reCAPTCHA service for a token and hands it to [onToken] on the main thread. A failed or
 * empty answer never reaches [onToken]; it is logged and shown as a server error.
 */
fun Activity.showReCaptcha(onToken: (String) -> Unit) {
    SafetyNet.getClient(this).verifyWithRecaptcha(getString(R.string.recaptcha_site_key))
        .addOnSuccessListener { response ->
            val token = response.tokenResult
            if (!token.isNullOrEmpty()) onToken(token)
            else Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show()
        }
        .addOnFailureListener { error ->
            Timber.e(error, "reCAPTCHA failed")
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show()
        }
}
