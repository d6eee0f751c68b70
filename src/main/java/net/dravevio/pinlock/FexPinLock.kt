package net.dravevio.pinlock

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import net.dravevio.pinlock.SharedKeys.FINGERPRINT_ENABLED_KEY
import net.dravevio.pinlock.SharedKeys.LAST_TIME_KEY
import net.dravevio.pinlock.SharedKeys.PIN_CODE_HASHED_KEY
import net.dravevio.pinlock.SharedKeys.PIN_DELAY_KEY
import net.dravevio.pinlock.SharedKeys.PIN_PURPOSE
import net.dravevio.pinlock.SharedKeys.SP_KEY
import java.util.concurrent.TimeUnit

/**
 * Main class, that controls PIN activity manage
 *
 * @property context application context
 */
class FexPinLock internal constructor(val context: Context) {
    /**
     * init must run before instance is read; the instance getter throws until then.
     */
    companion object {
        /**
         * The singleton keeps a Context for the process lifetime, so pass the application context.
         */
        @SuppressLint("StaticFieldLeak")
        private var fexLockInstance: FexPinLock? = null

        /**
         * Only the first call creates the lock; later calls return it and ignore their context.
         */
        fun init(context: Context): FexPinLock? {
            if (fexLockInstance == null) fexLockInstance = FexPinLock(context)
            return fexLockInstance
        }

        val instance: FexPinLock
            get() = fexLockInstance ?: throw java.lang.IllegalArgumentException("")

        /**
         * Check if fingerprint functions available
         *
         * @param context application context
         * @return true if fingerprint available for user.
         */
        fun isFingerprintAvailable(context: Context): Boolean =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) false
            else FexLockFingerprintHandler.isFingerprintAvailable(context)
    }

    /**
     * Reads always come from preferences, defaulting to one minute (60000 ms). Zero switches off
     * checks from onUserInteraction but not from onActivityResumed.
     */
    var delayInMillis: Long = 0
        get() = sharedPrefs.getLong(PIN_DELAY_KEY, TimeUnit.MINUTES.toMillis(1))
        set(value) {
            sharedPrefs.edit().putLong(PIN_DELAY_KEY, value).apply()
            field = value
        }
    var pinActivityShowed: Boolean = false

    /**
     * The lock screen is excluded from the start, so resuming it does not launch itself again.
     */
    private val excludedActivities = mutableSetOf<Class<*>>(FexPinLockActivity::class.java)
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences(SP_KEY, 0)

    private var lastCheck: Long = 0
    /**
     * With nothing stored, the default is the current time, so the first check never counts as
     * expired.
     */
    private var lastInteractionMillis: Long = 0
        get() = sharedPrefs.getLong(
            LAST_TIME_KEY,
            System.currentTimeMillis()
        )
        set(value) {
            sharedPrefs.edit().putLong(LAST_TIME_KEY, value).apply()
            field = value
        }
    private val fexPinLockCallbacks = mutableListOf<FexPinLockCallback>()

    private val timeoutDeltaInMillis = 1500
    /**
     * Adds a 1500 ms margin to the delay. With the default, 60000 + 1500 = 61500 ms.
     */
    private val realDelayInMillis get() = delayInMillis + timeoutDeltaInMillis

    fun registerFexPinLockCallback(fexPinLockCallback: FexPinLockCallback) {
        // Duplicates are kept and each copy is called. Unregistering removes one occurrence.
        this.fexPinLockCallbacks += fexPinLockCallback
    }

    fun unregisterFexPinLockCallback(fexPinLockCallback: FexPinLockCallback) {
        this.fexPinLockCallbacks -= fexPinLockCallback
    }

    /**
     * Stores the current time as the moment of last user activity.
     */
    internal fun setLastActiveTime() {
        Log.d("FexPinLock", "setLastActiveTime()")
        this.lastInteractionMillis = System.currentTimeMillis()
    }

    /**
     * Notifies registered callbacks that pin check failed.
     */
    internal fun triggerPinCheckFailure() {
        this.fexPinLockCallbacks.forEach { it.onPinCheckFailure() }
    }

    /**
     * Check is user enabled fingerprint for unlock.
     */
    fun isFingerprintActive(): Boolean = sharedPrefs.getBoolean(FINGERPRINT_ENABLED_KEY, false)

    /**
     * Run pin verification flow. If pin not exists - pin will set, if not - will check existing.
     *
     * @param activity Calling activity
     * @param requestCode Custom code for onActivityResult
     */
    fun checkPinCode(activity: Activity, requestCode: Int) {
        when {
            // A stored hash means verify. With none, the user is asked to set a PIN.
            isPinAvailable() -> showPinActivity(activity, requestCode = requestCode)
            else -> showPinActivity(activity, PinLockPurpose.SET_PIN, requestCode)
        }
    }

    /**
     * Run pin set flow.
     *
     * @param activity Calling activity
     */
    fun setPinCode(activity: Activity) {
        showPinActivity(activity, PinLockPurpose.SET_PIN)
    }

    /**
     * Disable pin code verification.
     */
    fun disablePinCode() {
        // Only the hash is removed. The delay, fingerprint flag and other keys stay.
        sharedPrefs.edit().remove(PIN_CODE_HASHED_KEY).apply()
    }

    /**
     * Method will enable/disable fingerprint unlock.
     */
    fun setFingerprintEnabled(enable: Boolean) {
        sharedPrefs.edit().putBoolean(FINGERPRINT_ENABLED_KEY, enable).apply()
    }

    /**
     * Check if pin code set by user.
     * Returns true if a pin code is stored.
     */
    fun isPinAvailable(): Boolean = sharedPrefs.contains(PIN_CODE_HASHED_KEY)

    /**
     * Calls on hosting activity's onUserInteraction method.
     */
    fun onUserInteraction(activity: Activity) {
        when {
            this.delayInMillis == 0L -> return
            else -> checkFexPin(activity)
        }
    }

    /**
     * Universal method for checking if user can enter into application.
     */
    private fun checkFexPin(activity: Activity) {
        Log.d("FexPinLock", "checkFexPin(${activity.javaClass.simpleName})")
        // With no PIN stored, the time of last activity is not updated either.
        if (!isPinAvailable()) return
        if (!isActivityExcluded(activity)) {
            when {
                this.isTimeExpired() -> this.showFexPin(activity)
                else -> this.setLastActiveTime()
            }
        }
    }

    private fun isActivityExcluded(activity: Activity): Boolean {
        return excludedActivities.any { it.isAssignableFrom(activity.javaClass) }
    }

    /**
     * Return true if delay time expired
     * (lastActivityTime + pinCodeDelay + timeoutDelta < currentTimeMillis())
     */
    private fun isTimeExpired(): Boolean {
        Log.d("FexPinLock", "isTimeExpired()")
        // Example: last activity at 10000 with the default delay expires once the clock passes
        // 71500.
        return System.currentTimeMillis() > this.lastInteractionMillis + realDelayInMillis
    }

    /**
     * Add activity class, that will not lock with pin activity.
     * @param clazz activity class
     */
    fun addExcludedActivity(clazz: Class<*>) {
        this.excludedActivities += clazz
    }

    /**
     * Add list of activity classes, that will not lock with pin activity.
     * @param clazzes activity class list
     */
    fun addExcludedActivities(clazzes: List<Class<*>>) {
        this.excludedActivities.addAll(clazzes)
    }

    /**
     * Invalidate time of last activity, next activities will run check.
     */
    fun setNextActivityCheckable() {
        Log.d("FexPinLock", "setLastActiveTime()")
        // Backdates by twice the delay and its margin, so the next check finds it expired.
        this.lastInteractionMillis = System.currentTimeMillis() - realDelayInMillis * 2
    }

    /**
     * Show pin activity, except onResume duplication (at most once per second) and
     * if it compares with excluded activites.
     */
    private fun showFexPin(activity: Activity) {
        when {
            // `and` does not short-circuit, so all three conditions are evaluated. The 1000 ms gap
            // drops repeated resumes.
            this.isTimeExpired() and !isActivityExcluded(activity) and (System.currentTimeMillis() - lastCheck > 1000) -> {
                this.showPinActivity(activity)
                this.lastCheck = System.currentTimeMillis()
            }
        }
    }

    /**
     * Handle and start pin lock activity.
     */
    private fun showPinActivity(
        activity: Activity,
        pinLockPurpose: PinLockPurpose = PinLockPurpose.VERIFY_PIN,
        requestCode: Int = -1
    ) {
        val fexPin = Intent(activity, FexPinLockActivity::class.java)
        // Brings an existing lock activity forward instead of stacking a second copy.
        fexPin.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        fexPin.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        fexPin.putExtra(PIN_PURPOSE, pinLockPurpose)
        // While this is true, onActivityPaused leaves the last-activity time alone, so the pause
        // this launch causes does not refresh it.
        this.pinActivityShowed = true
        when {
            // Only positive codes request a result. The default -1, and 0, start the activity
            // plainly.
            requestCode > 0 -> activity.startActivityForResult(fexPin, requestCode)
            else -> activity.startActivity(fexPin)
        }
    }

    /**
     * Call in host activity` onPause method
     */
    fun onActivityPaused(activity: Activity) {
        Log.d("FexPinLock", "onActivityPaused((${activity.javaClass.simpleName}), pinShowed: $pinActivityShowed")
        when {
            // Pausing outside the lock screen starts the inactivity clock.
            !this.pinActivityShowed -> this.setLastActiveTime()
        }
    }

    /**
     * Call in host activity` onResume method
     */
    fun onActivityResumed(activity: Activity) {
        Log.d("FexPinLock", "onActivityResumed(${activity.javaClass.simpleName})")
        this.checkFexPin(activity)
    }
}
