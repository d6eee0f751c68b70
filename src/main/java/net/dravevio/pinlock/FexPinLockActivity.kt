/*
 * Shows a four-digit PIN pad that either creates a PIN, entered twice and confirmed, or verifies a
 * stored one, with optional fingerprint unlock when verifying. Digit presses go through
 * buttonClick into pinCode, and once four digits are in, checkPin either saves the code through
 * FexLockPinCodeHandler or checks it. Wrong PINs and fingerprint errors share one failure counter,
 * and the fifth failure opens a non-cancelable dialog whose only action clears the passcode and
 * reports failure to FexPinLock. Every status message is replaced by the purpose prompt two
 * seconds later through runUiRecover. Fingerprint listening starts in onResume and stops in
 * onPause and while the forgot-password dialog is open.
 */
package net.dravevio.pinlock

import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Paint
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

class FexPinLockActivity : AppCompatActivity(), FexLockFingerprintCallback {

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var pinLockPurpose: PinLockPurpose
    private lateinit var pinImagesList: List<ImageView>

    private var fexLockFingerprintHandler: FexLockFingerprintHandler? = null
    private var fexLockPinCodeHandler: FexLockPinCodeHandler? = null

    private var uiRecoverHandler: Handler? = null

    /**
     * Digits typed so far; cleared after each full-length attempt, except when the attempt limit
     * is reached.
     */
    private var pinCode = ""
    /**
     * Used only while setting a PIN: empty means the first entry is expected, otherwise it holds
     * that first entry for comparison.
     */
    private var verificationPinCode = ""

    /**
     * Incremented by wrong PINs and by fingerprint errors that are not informational; reaching
     * maxNumOfAttempts triggers the lock-out dialog.
     */
    private var failedAttemptsCount = 0
    /**
     * Also passed as the format argument of the prompts, and must match the four dot views looked
     * up in onCreate.
     */
    private val pinLength = 4

    private val maxNumOfAttempts = 5

    /**
     * Only purposes listed here can be left with the close view, the cancel button or back;
     * VERIFY_PIN is not in the list, so it cannot be dismissed that way.
     */
    private val backablePurposes = listOf(PinLockPurpose.SET_PIN)

    private val forgotPasswordButton: Button by lazy { findViewById<Button>(R.id.fex_pin_forgot_password_button) }
    private val closeView: ImageView by lazy { findViewById<ImageView>(R.id.fex_pin_close) }
    private val infoTextView: TextView by lazy { findViewById<TextView>(R.id.fex_pin_info_text_field) }
    private val pinCodeHolder: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.fex_lock_pin_holder) }
    private val fingerPrintImage: ImageView by lazy { findViewById<ImageView>(R.id.fex_pin_fingerprint_image) }
    private val rootConstraintLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.fex_pin_constraint_layout) }

    private val cancelButton: TextView by lazy{findViewById<TextView>(R.id.button12)}

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The layout is chosen by orientation only here; later rotations keep this view tree and
        // swap constraints in onConfigurationChanged.
        setContentView(
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) R.layout.fex_pin_activity_land else R.layout.fex_pin_activity
        )

        pinImagesList =
            listOf(R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4).map { findViewById<ImageView>(it) }

        sharedPreferences =
            getSharedPreferences("fex_pin_lock_sp", MODE_PRIVATE)

        val bundle = intent

        // The intent must carry a PinLockPurpose under this key; with no extras the !! throws, and
        // with a missing value the cast throws.
        val purpose = bundle.extras!!.getSerializable("fex_lock_activity_pin_purpose")

        pinLockPurpose = purpose as PinLockPurpose

        if (pinLockPurpose == PinLockPurpose.SET_PIN) {

            forgotPasswordButton.visibility = View.INVISIBLE

        } else {

            forgotPasswordButton.paintFlags =
                forgotPasswordButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            forgotPasswordButton.setOnClickListener { showForgotPasswordDialog(true) }
        }

        if (backablePurposes.contains(pinLockPurpose)) {

            // Only here does the close view get a listener, so the cancel button, which clicks it,
            // finishes the activity only for backable purposes.
            closeView.setOnClickListener { finish() }

        } else {

            closeView.visibility = View.INVISIBLE
            cancelButton.visibility = View.GONE

        }

        initializePin()
        initInfoText()
    }

    /**
     * Opened from the forgot link as cancelable, which adds Close and resumes fingerprint
     * listening, or at lock-out as non-cancelable, leaving Log out as the only way out.
     */
    private fun showForgotPasswordDialog(cancelable: Boolean) {

        val alertDialogBuilder = AlertDialog.Builder(this)

        if (cancelable)
            alertDialogBuilder.setNegativeButton(R.string.close) { dialog, _ ->
                if (SDK_INT >= Build.VERSION_CODES.M)
                    fexLockFingerprintHandler?.startListening()
                dialog.dismiss()
            }

        // Listening stops before the dialog shows, so fingerprint events do not arrive while it is
        // open.
        if (SDK_INT >= Build.VERSION_CODES.M)
            fexLockFingerprintHandler?.stopListening()

        alertDialogBuilder.setMessage(R.string.pin_forgot_text)
            .setPositiveButton(R.string.log_out) { dialog, _ ->
                dialog.dismiss()
                validationFailure()
            }
            .setCancelable(cancelable)
            .show()
    }

    private fun initializePin() {
        fexLockPinCodeHandler = FexLockPinCodeHandler(applicationContext)
    }

    /**
     * Fills the first n dots and empties the rest; for example, n = 2 fills pin_1 and pin_2 and
     * empties pin_3 and pin_4.
     */
    private fun setPinEnteredLength(n: Int) {

        pinImagesList.forEachIndexed { index, imageView ->
            if (index < n) imageView.setImageResource(R.drawable.pin_code_round_full)
            else imageView.setImageResource(R.drawable.pin_code_round_empty)
        }
    }

    /**
     * Runs on every resume, but only acts on API 23 or later, with the preference enabled, when
     * verifying; the handler is created once and reused on later resumes.
     */
    private fun initializeFingerprint() {

        if (SDK_INT >= Build.VERSION_CODES.M) {

            val fingerPrintEnabled = sharedPreferences.getBoolean("fex_pin_fingerprint_enabled", false)

            if (fingerPrintEnabled) {

                if (pinLockPurpose == PinLockPurpose.VERIFY_PIN) {

                    if (fexLockFingerprintHandler == null)
                        fexLockFingerprintHandler =
                            FexLockFingerprintHandler(applicationContext, this)

                    fexLockFingerprintHandler?.startListening()
                }
            }
        }
    }

    /**
     * Resets the text to white with the purpose prompt; for any other purpose the current text is
     * left unchanged.
     */
    private fun initInfoText() {

        setInfoFieldColor(android.R.color.white)

        when (pinLockPurpose) {
            PinLockPurpose.SET_PIN -> showReadableInfo(R.string.pin_code_step_create, pinLength)
            PinLockPurpose.VERIFY_PIN -> showReadableInfo(R.string.pin_code_step_unlock, pinLength)
            else -> {
            }
        }
    }

    private fun setInfoFieldColor(colorId: Int) {
        infoTextView.setTextColor(ContextCompat.getColor(applicationContext, colorId))
    }

    /**
     * Buttons are tested before TextViews because Button extends TextView; in the other order,
     * digit presses would reach the cancel branch.
     */
    fun buttonClick(view: View) {

        if (view is Button) {

            if (view.tag == "num") {

                // For example, pressing 1, 2, 3 and 4 gives "1234", whose length 4 triggers
                // checkPin; a fifth digit cannot build up, since checkPin clears pinCode except at
                // lock-out.
                pinCode += view.text.toString()

                if (pinCode.length == pinLength) {
                    checkPin()
                }
            }

        } else if (view is TextView) {

            if (view.tag == "cancel")
                closeView.performClick()

        } else if (view is ImageView) {

            if (view.tag == "back") {

                if (pinCode.isNotEmpty()) {

                    // Drops the last digit, turning "123" into "12".
                    pinCode = pinCode.substring(0, pinCode.length - 1)
                    setPinEnteredLength(pinCode.length)
                }
            }
        }

        // Redraws the dots after every click, so a pinCode cleared by checkPin shows zero filled
        // dots.
        setPinEnteredLength(pinCode.length)
    }

    /**
     * Reapplies the other orientation's constraints to the existing root, so typed digits,
     * counters and handlers survive rotation, with bounds changes animated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {

        super.onConfigurationChanged(newConfig)

        val constraintSet = ConstraintSet()

        val layout =
            if (newConfig.orientation == ORIENTATION_LANDSCAPE) R.layout.fex_pin_activity_land else R.layout.fex_pin_activity

        constraintSet.clone(this, layout)
        constraintSet.applyTo(rootConstraintLayout)

        val bounds = ChangeBounds()
        TransitionManager.beginDelayedTransition(rootConstraintLayout, bounds)

        // The cloned constraint set also carries the layout's visibilities, so views hidden in
        // onCreate must be hidden again.
        if (!backablePurposes.contains(pinLockPurpose)) {
            closeView.visibility = View.INVISIBLE
            cancelButton.visibility = View.GONE
        }

        if (pinLockPurpose == PinLockPurpose.SET_PIN)
            forgotPasswordButton.visibility = View.INVISIBLE

    }

    private fun checkPin() {

        when (pinLockPurpose) {

            PinLockPurpose.SET_PIN -> {

                // For example, a first "1234" is stored and the user is asked to confirm; a second
                // "1234" saves it, while "1243" clears both codes and restarts creation.
                if (verificationPinCode.isEmpty()) {

                    verificationPinCode = pinCode
                    pinCode = ""
                    setPinEnteredLength(0)

                    showReadableInfo(R.string.pin_code_step_enable_confirm, pinLength)

                } else {

                    if (verificationPinCode == pinCode) {

                        fexLockPinCodeHandler?.setPasscode(pinCode)

                        // Marks the session active and clears FexPinLock's showing flag before
                        // returning RESULT_OK.
                        FexPinLock.instance.setLastActiveTime()
                        FexPinLock.instance.pinActivityShowed = false

                        setResult(AppCompatActivity.RESULT_OK)
                        finish()

                    } else {

                        pinCode = ""
                        verificationPinCode = ""

                        showReadableError(R.string.pin_code_step_enable_not_match)

                        setPinEnteredLength(0)
                    }
                }
            }

            PinLockPurpose.VERIFY_PIN -> {

                // A missing handler is treated the same as a wrong PIN.
                if (fexLockPinCodeHandler != null && fexLockPinCodeHandler!!.checkPasscode(pinCode)) {

                    validationSuccess()

                } else {

                    failedAttemptsCount++

                    if (failedAttemptsCount >= maxNumOfAttempts) {

                        // At the fifth failure pinCode is left full and the dialog offers only Log
                        // out.
                        showForgotPasswordDialog(false)

                    } else {

                        pinCode = ""

                        val shake: Animation =
                            AnimationUtils.loadAnimation(applicationContext, R.anim.shake)

                        pinCodeHolder.startAnimation(shake)

                        setPinEnteredLength(0)

                        showReadableError(R.string.pin_code_forgot_text)
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * A result is set only when a caller is waiting for one, as seen through callingActivity.
     */
    private fun validationSuccess() {

        FexPinLock.instance.setLastActiveTime()
        FexPinLock.instance.pinActivityShowed = false

        if (callingActivity != null) setResult(AppCompatActivity.RESULT_OK)

        finish()
    }

    /**
     * Passing null to setPasscode clears the stored PIN before FexPinLock is told that the check
     * failed.
     */
    private fun validationFailure() {

        fexLockPinCodeHandler?.setPasscode(null)

        FexPinLock.instance.triggerPinCheckFailure()

        FexPinLock.instance.pinActivityShowed = false

        finish()
    }

    private fun showReadableError(resId: Int){
        showReadableError(getString(resId))
    }

    private fun showReadableError(error:String) {

        setInfoFieldColor(android.R.color.holo_red_light)

        infoTextView.text = error

        runUiRecover()
    }

    /**
     * The params fill the string's format placeholders, here the PIN length.
     */
    private fun showReadableInfo(resId: Int, vararg params: Any) {
        showReadableInfo(getString(resId, *params))
    }

    private fun showReadableInfo(resId: Int) {
        showReadableInfo(getString(resId))
    }

    private fun showReadableInfo(info: String) {

        setInfoFieldColor(android.R.color.white)

        infoTextView.text = info

        runUiRecover()

    }

    /**
     * Cancels any pending reset first, so only the latest message's timer runs; for example, an
     * error at 0 s followed by info at 1.5 s resets the prompt at 3.5 s.
     */
    private fun runUiRecover() {

        uiRecoverHandler?.removeCallbacksAndMessages(null)

        uiRecoverHandler = Handler()

        uiRecoverHandler?.postDelayed({

            fingerPrintImage.setImageResource(R.drawable.ic_fingerprint)

            initInfoText()

        }, 2 * 1000)
    }

    /**
     * Events arrive from FexLockFingerprintHandler, which this activity registers as its callback.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun fingerprintEvent(fingerprintEvent: FingerprintEvent) {

        if (fingerprintEvent is FPInit) {

            fingerPrintImage.visibility = View.VISIBLE

        } else if (fingerprintEvent is FPSuccess) {

            fingerPrintImage.setImageResource(R.drawable.ic_fingerprint_success)
            showReadableInfo(R.string.pin_code_fingerprint_success)

            // The 500 ms delay leaves the success icon and text visible before the activity
            // finishes.
            Handler().postDelayed({
                validationSuccess()
            }, 500)

        } else if (fingerprintEvent is FPFailure) {

            val simpleName = this::class.java.simpleName
            val recoverable = fingerprintEvent.recoverable
            val message = fingerprintEvent.message

            Log.d(simpleName, "FexPinLock $recoverable $message")

            // Failures reported after the handler is released are logged but otherwise ignored.
            if(fexLockFingerprintHandler?.isReleased() == true ) return

            // Informational failures show their text in white and do not count as attempts.
            if (fingerprintEvent.isInfo) {

                showReadableInfo(message)

            } else {

                fingerPrintImage.setImageResource(R.drawable.ic_fingerprint_error)
                showReadableError(R.string.pin_code_fingerprint_not_recognized)

                // A fingerprint error counts toward the same limit as a wrong PIN.
                failedAttemptsCount++

                if (failedAttemptsCount >= maxNumOfAttempts) showForgotPasswordDialog(false)
                else runUiRecover()

            }
        }
    }

    override fun onResume() {
        super.onResume()
        initializeFingerprint()
    }

    override fun onPause() {
        super.onPause()

        if (SDK_INT >= Build.VERSION_CODES.M)
            fexLockFingerprintHandler?.stopListening()
    }

    /**
     * Back is ignored unless the purpose is backable.
     */
    override fun onBackPressed() {
        if (backablePurposes.contains(pinLockPurpose))
            super.onBackPressed()
    }

    override fun onDestroy() {

        // Drops any pending prompt reset, so it cannot run against views after destruction.
        uiRecoverHandler?.removeCallbacksAndMessages(null)
        uiRecoverHandler = null

        super.onDestroy()

    }
}
