/*
 * Shows account security settings and hands itself to the layout binding, exposing observable
 * fields for the visibility and checked state of the fingerprint controls. On a fresh start it
 * launches the PIN check for a result and finishes if that check is cancelled. onSaveInstanceState
 * stores a flag so that a recreated activity skips the check. setupUi runs on every resume to
 * refresh the fingerprint state. The timeout dialog maps between PinTimeout entries and the pin
 * lock's delayInMillis.
 */
package net.dravevio.android.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActSecuritySettingsBinding
import net.dravevio.android.tracking.NavigationFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.pinlock.FexPinLock

class SecuritySettingsActivity : BaseInjectableActivity() {
    var fingerprintControlsVisibility = ObservableInt(View.GONE)
    var fingerprintEnabled: ObservableBoolean = ObservableBoolean(false)
    /**
     * Index into PinTimeout.values(), preselected and changed by the timeout dialog and read on
     * Save. If the stored delay matches no entry, it keeps its previous value, which starts at 0
     * (INSTANT).
     */
    private var pickedTimeoutPosition: Int = 0

    /**
     * Identifies the PIN check result in onActivityResult.
     */
    private val PIN_CHECK_REQUEST_CODE = 2003
    private val onRotation = "on_rotation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActSecuritySettingsBinding>(this, R.layout.act_security_settings)
        binding.setView(this)

        setSupportActionBar(findViewById(R.id.security_settings_toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.account_security)
        }
        // Ask for the PIN only on a fresh start, not after a rotation
        if(savedInstanceState == null || !savedInstanceState.getBoolean(onRotation, false))
            checkPinLock()
    }

    override fun onResume() {
        super.onResume()
        setupUi()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(onRotation, true)
        super.onSaveInstanceState(outState)
    }

    private fun setupUi() {
        // The controls stay GONE when isFingerprintAvailable returns false, because only the
        // VISIBLE case is set.
        if (FexPinLock.isFingerprintAvailable(this))
            fingerprintControlsVisibility.set(View.VISIBLE)

        fingerprintEnabled.set(fexPinLock.isFingerprintActive())
    }

    fun onFingerprintCheckChanged(isChecked: Boolean) {
        fexPinLock.setFingerprintEnabled(isChecked)
    }

    fun changePinCode() {
        fexPinLock.setPinCode(this)
        trackEvent(NavigationFexTracking.create(NavigationFexTracking.NavigationEvent.change_pin_code_screen))
    }

    fun removePinCode() {
        fexPinLock.disablePinCode()
        trackEvent(NavigationFexTracking.create(NavigationFexTracking.NavigationEvent.remove_pin_code_screen))
        finish()
    }

    fun setupPinCheckTimeout() {
        trackEvent(NavigationFexTracking.create(NavigationFexTracking.NavigationEvent.choose_lock_time_button))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.pin_timeout_dialog_title)
        val pinTimeouts = PinTimeout.values()
        val items = pinTimeouts.map { getString(it.resId) }.toTypedArray()
        val currentDelay = fexPinLock.delayInMillis
        // Preselects the entry whose timeoutInMillis equals the stored delay; for example, a
        // stored 300000 selects MINUTES_5 at index 2.
        pinTimeouts.forEachIndexed { index, pinTimeout ->
            if (pinTimeout.timeoutInMillis == currentDelay) pickedTimeoutPosition = index
        }
        // Only the selection changes here; nothing is saved until the positive button is pressed.
        builder.setSingleChoiceItems(items, pickedTimeoutPosition) { _, which ->
            pickedTimeoutPosition = which
        }

        builder.setPositiveButton(R.string.save) { _, _ -> savePinTimeout(pinTimeouts[pickedTimeoutPosition]) }
        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    private fun savePinTimeout(pinTimeout: PinTimeout) {
        fexPinLock.delayInMillis = pinTimeout.timeoutInMillis
    }

    private fun checkPinLock() {
        fexPinLock.checkPinCode(this, PIN_CHECK_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelling the PIN check closes the settings screen, and any other result keeps it open.
        when (requestCode) {
            PIN_CHECK_REQUEST_CODE ->
                if (resultCode == Activity.RESULT_CANCELED) finish()
        }
    }
}
