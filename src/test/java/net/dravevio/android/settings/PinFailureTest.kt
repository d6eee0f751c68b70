package net.dravevio.android.settings

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.core.auth.internal.UserPrefHolder
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.settings.SecuritySettingsActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.pinlock.FexPinLockActivity
import net.dravevio.pinlock.SharedKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A wrong PIN shakes and counts; the fifth wrong try leads to logging out, and the account stays closed. */
class PinFailureTest : AppTest() {

    @Test fun fiveWrongPinsLogOut() {
        server.createUser("kate", "secret123")
        signedIn("kate")
        val explorerCtl = openExplorer()
        val settings = openSettings(explorerCtl.get()).get()
        settings.findViewById<View>(R.id.settings_setup_pin_code).performClick()
        val security = open<SecuritySettingsActivity>(started(settings, SecuritySettingsActivity::class.java)).get()
        typePin(open<FexPinLockActivity>(started(security, FexPinLockActivity::class.java)).get(), "24682468")

        // The explorer comes back after the default minute: the PIN is asked.
        explorerCtl.pause()
        app.getSharedPreferences(SharedKeys.SP_KEY, 0).edit()
            .putLong(SharedKeys.LAST_TIME_KEY, System.currentTimeMillis() - 2 * 60_000).commit()
        explorerCtl.resume()
        val pin = open<FexPinLockActivity>(started(explorerCtl.get(), FexPinLockActivity::class.java)).get()
        assertShows(pin, "Enter your PIN of 4 digits")

        // A wrong PIN: the dots shake and empty, the error shows, the screen stays.
        typePin(pin, "1111")
        assertNotNull(pin.findViewById<View>(R.id.fex_lock_pin_holder).animation)
        assertShows(pin, "Wrong PIN")
        assertFalse(pin.isFinishing)
        val before: Dialog? = ShadowDialog.getLatestDialog()
        typePin(pin, "111122223333")
        assertSame(before, ShadowDialog.getLatestDialog())

        // The fifth: a dialog that only logs out.
        typePin(pin, "4444")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pin.isFinishing)
        started(null, StartActivity::class.java)
        assertEquals("", UserPrefHolder.accessToken)

        // The next start of the app does not open the account.
        drained()
        val splash = start(SplashActivity::class.java).get()
        assertEquals(StartActivity::class.java.name, nextStarted(splash).component!!.className)
    }
}
