package net.dravevio.android.settings

import android.app.Activity
import android.app.KeyguardManager
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.settings.PinTimeout
import net.dravevio.android.ui.settings.SecuritySettingsActivity
import net.dravevio.pinlock.FexPinLock
import net.dravevio.pinlock.FexPinLockActivity
import net.dravevio.pinlock.SharedKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager

/** Settings → PIN code sets (twice), changes and removes the PIN; the lock timeout; the fingerprint switch. */
class PinLockTest : AppTest() {

    @Test fun setsChangesAndRemovesThePin() {
        server.createUser("jane", "secret123")
        signedIn("jane")
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val settingsCtl = openSettings()
        val settings = settingsCtl.get()
        val lock = FexPinLock.instance

        // No PIN yet: the security screen asks for a new one, twice; a second entry that differs starts over.
        settings.findViewById<View>(R.id.settings_setup_pin_code).performClick()
        val security = open<SecuritySettingsActivity>(started(settings, SecuritySettingsActivity::class.java)).get()
        var pin = open<FexPinLockActivity>(started(security, FexPinLockActivity::class.java)).get()
        assertShows(pin, "Create a PIN of 4 digits")
        typePin(pin, "1234")
        assertShows(pin, "Repeat the PIN of 4 digits")
        typePin(pin, "1235")
        assertShows(pin, "The PINs do not match")
        assertFalse(lock.isPinAvailable())
        typePin(pin, "12341234")
        assertTrue(pin.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)
        assertTrue(lock.isPinAvailable())

        // Lock timeout: 5 minutes.
        security.findViewById<View>(R.id.security_pick_timeout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("5 minutes", dialog.listView.adapter.getItem(2))
        dialog.listView.performItemClick(dialog.listView, 2, 2)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PinTimeout.MINUTES_5.timeoutInMillis, lock.delayInMillis)

        // Back in the app after 4 minutes: no PIN; after 6: the PIN is asked, and it opens.
        fun resumedAfter(ms: Long): List<android.content.Intent> {
            settingsCtl.pause()
            app.getSharedPreferences(SharedKeys.SP_KEY, 0).edit()
                .putLong(SharedKeys.LAST_TIME_KEY, System.currentTimeMillis() - ms).commit()
            settingsCtl.resume()
            return drained().filter { it.component!!.className == FexPinLockActivity::class.java.name }
        }
        assertTrue(resumedAfter(4 * 60_000).isEmpty())
        pin = open<FexPinLockActivity>(resumedAfter(6 * 60_000).single()).get()
        assertShows(pin, "Enter your PIN of 4 digits")
        typePin(pin, "1234")
        assertTrue(pin.isFinishing)

        // Change: a new PIN, set twice.
        security.findViewById<View>(R.id.security_change_pin).performClick()
        pin = open<FexPinLockActivity>(started(security, FexPinLockActivity::class.java)).get()
        typePin(pin, "56785678")
        assertTrue(pin.isFinishing)

        // With a PIN the security screen asks for it first: the old one fails, the new one opens.
        settings.findViewById<View>(R.id.settings_setup_pin_code).performClick()
        val againCtl = open<SecuritySettingsActivity>(started(settings, SecuritySettingsActivity::class.java))
        pin = open<FexPinLockActivity>(started(againCtl.get(), FexPinLockActivity::class.java)).get()
        assertShows(pin, "Enter your PIN of 4 digits")
        typePin(pin, "1234")
        assertShows(pin, "Wrong PIN")
        typePin(pin, "5678")
        assertTrue(pin.isFinishing)

        // Fingerprint: the switch is stored and read back when the screen is made anew.
        val fp = againCtl.get().findViewById<SwitchCompat>(R.id.switch_fingerprint)
        assertEquals(View.VISIBLE, fp.visibility)
        assertFalse(fp.isChecked)
        fp.performClick()
        assertTrue(lock.isFingerprintActive())
        val again = againCtl.recreate().get()
        waitUntil("the switch read back") { again.findViewById<SwitchCompat>(R.id.switch_fingerprint).isChecked }

        // Remove: the screen closes and the app no longer asks.
        again.findViewById<View>(R.id.security_remove_pin).performClick()
        assertTrue(again.isFinishing)
        assertFalse(lock.isPinAvailable())
        assertTrue(resumedAfter(6 * 60_000).isEmpty())
    }
}
