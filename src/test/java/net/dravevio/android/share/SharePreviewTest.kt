package net.dravevio.android.share

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.view.View
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.base.RegistratioRequiredDialogFragment
import net.dravevio.android.ui.share.SharePreviewActivity
import net.dravevio.android.ui.splash.SplashActivity
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** A share link opens its preview without an account; browse, download, and copy into one's own storage (after sign-in). */
class SharePreviewTest : AppTest() {

    private fun openLink(token: String): Intent =
        nextStarted(start(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://dravevio.net/s/$token"))).get())

    private fun fileMenu(preview: SharePreviewActivity, name: String, button: Int) {
        row(preview, name).findViewById<View>(R.id.list_item_settings).performClick()
        click(dialog(preview, FileMenuDialogFragment.FRAGMENT_TAG), button)
    }

    @Test fun sharedLinkPreviewWorks() {
        server.createUser("olga", "secret123")
        server.putFile("olga", "/Shared/Sub/deep.txt", "deep".toByteArray())
        server.putFile("olga", "/Shared/top.txt", "top text".toByteArray())
        server.createUser("pete", "secret123")
        server.mkdirs("pete", "/Mine")
        val token = server.share("olga", "/Shared")

        // A link nobody shared leads to the start screen, not to a preview.
        assertEquals(StartActivity::class.java.name, openLink("Zz9Zz9Z").component!!.className)

        // Without an account: the folder shows, a subfolder opens, back returns.
        val preview = follow<SharePreviewActivity>(openLink(token))
        assertShows(preview, "Sub", "top.txt")
        row(preview, "Sub").performClick()
        assertShows(preview, "deep.txt")
        preview.onBackPressed()
        assertShows(preview, "top.txt")

        // Download on Wi-Fi with room on the device: the file lands in Downloads.
        network(ConnectivityManager.TYPE_WIFI)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        ShadowStatFs.registerStats(downloads, 1000, 1000, 1000)
        fileMenu(preview, "top.txt", R.id.dlg_file_menu_download)
        waitUntil("top.txt downloaded") { File(downloads, "top.txt").let { it.exists() && it.readText() == "top text" } }

        // Copy as an anonymous user: registration is required, the copy waits as a pending action.
        fileMenu(preview, "Sub", R.id.dlg_file_menu_copy)
        val required = dialog(preview, RegistratioRequiredDialogFragment.FRAGMENT_TAG)
        assertTrue(texts(required.view!!).contains(preview.getString(R.string.registration_required_shared_title)))
        click(required, R.id.registration_required_dialog_button_ok)
        val startScreen = follow<StartActivity>(nextStarted(preview))
        val login = loginScreen(startScreen, "pete", "secret123")
        login.binding.loginButton.performClick()

        // After sign-in the shared folder opens again; "add to storage" in a subfolder copies it into a chosen folder.
        val afterSignIn = nextStarted(login)
        assertEquals(SharePreviewActivity::class.java.name, afterSignIn.component!!.className)
        val again = follow<SharePreviewActivity>(afterSignIn)
        row(again, "Sub").performClick()
        assertShows(again, "deep.txt")
        waitUntil("Sub's menu") { again.supportActionBar?.title == "Sub" }
        shadowOf(again).clickMenuItem(R.id.menu_shared_actions_add_to_storage)
        val pick = nextStarted(again)
        val selector = follow<FolderSelectorActivity>(pick)
        tapText(selector, "Mine")
        waitUntil("Mine chosen") { selector.selectedFolder?.name == "Mine" }
        selector.findViewById<View>(R.id.act_selector_confirm_button).performClick()
        shadowOf(again).receiveResult(pick, 911, shadowOf(selector).resultIntent)
        waitUntil("the copy") { server.tree("pete") == listOf("/Mine/", "/Mine/Sub/", "/Mine/Sub/deep.txt") }
        assertShows(again, again.getString(R.string.menu_copy_success))
        assertTrue(server.tree("olga").contains("/Shared/Sub/deep.txt"))
    }
}
