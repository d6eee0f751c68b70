package net.dravevio.android.settings

import android.view.View
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity
import net.dravevio.android.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Settings → Change password changes it (old and new), and sets one for an account that has none. */
class PasswordTest : AppTest() {

    @Test fun changesAndSetsThePassword() {
        server.createUser("hank", "secret123")
        server.createUser("ivy", null, null, null, "Ivy")
        server.linkSocial("ivy", "google", "ivy1")
        signedIn("hank")
        val settings = openSettings().get()
        val pw = passwordScreen(settings)
        val b = pw.binding

        // Nothing typed: the current password is asked for, the new one is too short.
        b.passwordChangeSaveButton.performClick()
        assertEquals("Enter your current password", b.tilOldPassword.error)
        assertEquals("The password must be at least 8 characters long", b.tilNewPassword.error)

        // A wrong current password: the server's error on its field.
        b.etOldPassword.setText("wrongpass1")
        b.etNewPassword.setText("newsecret1")
        b.etNewPasswordAgain.setText("newsecret1")
        b.passwordChangeSaveButton.performClick()
        waitUntil("the old password's error") { b.tilOldPassword.error == "The current password is wrong" }
        assertTrue(server.checkPassword("hank", "secret123"))

        // 64 characters is the longest new password taken; 65 is too long.
        b.etNewPassword.setText("n".repeat(65))
        b.passwordChangeSaveButton.performClick()
        assertEquals(pw.getString(R.string.password_is_to_long), b.tilNewPassword.error)
        b.etNewPassword.setText("n".repeat(64))
        b.passwordChangeSaveButton.performClick()
        assertEquals(null, b.tilNewPassword.error)
        b.etNewPassword.setText("newsecret1")

        b.etOldPassword.setText("secret123")
        b.passwordChangeSaveButton.performClick()
        waitUntil("the screen to close") { pw.isFinishing }
        assertTrue(server.checkPassword("hank", "newsecret1"))

        // An account from a social sign-up has no password: no old-password field, and one is set.
        signedIn("ivy")
        val set = passwordScreen(settings)
        waitUntil("the old-password field to hide") { set.binding.tilOldPassword.visibility == View.GONE }
        set.binding.etNewPassword.setText("ivypass123")
        set.binding.etNewPasswordAgain.setText("ivypass123")
        set.binding.passwordChangeSaveButton.performClick()
        waitUntil("the screen to close") { set.isFinishing }
        assertTrue(server.checkPassword("ivy", "ivypass123"))
    }

    private fun passwordScreen(settings: SettingsActivity): ProfileAuthorizationSettingsActivity {
        settings.findViewById<View>(R.id.settings_change_password).performClick()
        return open<ProfileAuthorizationSettingsActivity>(started(settings, ProfileAuthorizationSettingsActivity::class.java)).get()
    }
}
