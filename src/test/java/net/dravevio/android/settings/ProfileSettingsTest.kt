/*
 * Drives the profile screen of a signed-in user, reached through Settings, against the test
 * server. It checks four things in turn: the e-mail check on the device, a conflict error from the
 * server, a save of both fields, and the confirmation dialog shown on back. The steps run in a
 * fixed order because each starts from the state the one before left behind. The final check
 * expects the saved "Caroline" to outlive the discarded "Caro".
 */
package net.dravevio.android.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.settings.ProfileSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Settings → Edit profile changes the first name and the e-mail; field errors; leaving unsaved asks first. */
class ProfileSettingsTest : AppTest() {

    @Test fun changesNameAndEmail() {
        server.createUser("carol", "carol@mail.io", null, "secret123", "Carol")
        // Dave's account exists only so that his e-mail is already taken when Carol tries it
        // below.
        server.createUser("dave", "dave@mail.io", null, "secret123", "Dave")
        signedIn("carol")
        val settings = openSettings().get()
        settings.findViewById<View>(R.id.settings_edit_profile).performClick()
        val profile = open<ProfileSettingsActivity>(started(settings, ProfileSettingsActivity::class.java)).get()
        val b = profile.binding
        val name = b.profileSettingsNameTextInputEditText
        val email = b.profileSettingsUserEmailTextInputEditText
        // The fields fill in after the screen opens, so this polls for the name before the e-mail
        // is read directly.
        waitUntil("the profile") { name.text.toString() == "Carol" }
        assertEquals("carol@mail.io", email.text.toString())

        // A malformed e-mail: its field error, and nothing reaches the account.
        email.setText("carol@")
        b.profileSettingsSaveButton.performClick()
        // Asserted right after the click with no polling, unlike the server's error below, so this
        // error is set before any round trip.
        assertEquals("Incorrect e-mail address", b.profileSettingsUserEmailTextInputLayout.error)

        // An e-mail another account holds: the server's error on the e-mail field.
        email.setText("dave@mail.io")
        b.profileSettingsSaveButton.performClick()
        waitUntil("the taken e-mail's error") {
            b.profileSettingsUserEmailTextInputLayout.error == "This e-mail address is already used by another user"
        }
        // The server's rejection left Carol's stored address unchanged.
        assertEquals("carol@mail.io", server.email("carol"))

        // Both changed: saved.
        email.setText("carol@new.io")
        name.setText("Caroline")
        b.profileSettingsSaveButton.performClick()
        assertShows(profile, "Changes saved")
        assertEquals("carol@new.io", server.email("carol"))
        assertEquals("Caroline", server.firstName("carol"))

        // Leaving with an unsaved change asks first; "no" stays, "yes" leaves without saving.
        name.setText("Caro")
        profile.onBackPressed()
        // The latest dialog shown is cast to android.app.AlertDialog to reach its buttons.
        var dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Close without saving the changes?", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling the main looper runs the posted dismissal before the dialog and activity state
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(profile.isFinishing)
        profile.onBackPressed()
        dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(profile.isFinishing)
        // The server still holds the last saved name, so "Caro" was dropped and not saved on the
        // way out.
        assertEquals("Caroline", server.firstName("carol"))
    }
}
