package net.dravevio.android.sharein

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import androidx.core.content.FileProvider
import com.solrivo.fex_android.R
import kotlinx.coroutines.runBlocking
import net.dravevio.android.AppTest
import net.dravevio.android.ui.auth.StartActivity
import net.dravevio.android.ui.base.CarrierWarningDialogFragment
import net.dravevio.android.ui.base.RegistratioRequiredDialogFragment
import net.dravevio.android.ui.base.mainByRootIntent
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity
import net.dravevio.android.upload.Uploader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.random.Random

/** Files shared from another app (SEND, SEND_MULTIPLE) go into a chosen folder; an anonymous user signs in first. */
class ShareInTest : AppTest() {

    /** A file made here, handed over as another app shares it: a content uri of the app's FileProvider. */
    private fun shared(name: String, bytes: ByteArray): Uri {
        val f = File(app.cacheDir, "shared/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        return FileProvider.getUriForFile(app, "com.solrivo.fex_android.provider", f)
    }

    /** Picks the folder [name] in the selector (the root when null) and confirms the upload. */
    private fun uploadInto(selector: FolderSelectorActivity, name: String?) {
        assertShows(selector, selector.getString(R.string.pick_folder_upload), selector.getString(R.string.upload))
        if (name != null) tapText(selector, name)
        waitUntil("${name ?: "the root"} chosen") { selector.selectedFolder?.let { name == null || it.name == name } == true }
        click(selector.window.decorView, R.id.act_selector_confirm_button)
    }

    @Test fun sharedFilesAreUploaded() {
        server.createUser("sven", "secret123")
        server.mkdirs("sven", "/Inbox")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        network(ConnectivityManager.TYPE_WIFI)

        // Anonymous: a shared file asks for registration; declining drops the upload (a later sign-in opens the storage).
        val declined = start(FolderSelectorActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_STREAM, shared("x.txt", byteArrayOf(1)))).get()
        click(dialog(declined, RegistratioRequiredDialogFragment.FRAGMENT_TAG), R.id.registration_required_dialog_button_cancel)
        assertTrue(declined.isFinishing)
        assertEquals(StorageExplorerActivity::class.java.name, app.mainByRootIntent().component!!.className)

        // Several shared without their stream list: the same question, nothing to keep.
        val noStreams = start(FolderSelectorActivity::class.java, Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")).get()
        click(dialog(noStreams, RegistratioRequiredDialogFragment.FRAGMENT_TAG), R.id.registration_required_dialog_button_cancel)
        assertTrue(noStreams.isFinishing)

        // Accepting keeps the upload as a pending action for after sign-in.
        val note = Random.nextBytes(3000)
        val anon = start(FolderSelectorActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_STREAM, shared("note.txt", note))).get()
        val required = dialog(anon, RegistratioRequiredDialogFragment.FRAGMENT_TAG)
        assertTrue(texts(required.view!!).contains(anon.getString(R.string.registration_required_upload_title)))
        click(required, R.id.registration_required_dialog_button_ok)
        val startScreen = follow<StartActivity>(nextStarted(anon))
        val login = loginScreen(startScreen, "sven", "secret123")
        login.binding.loginButton.performClick()

        // After sign-in the selector opens again with the shared file; the chosen folder gets it and opens.
        val selector = follow<FolderSelectorActivity>(nextStarted(login))
        uploadInto(selector, "Inbox")
        val opened = nextStarted(selector)
        assertEquals(server.idOf("sven", "/Inbox"), opened.getLongExtra("requested_folder_id", -1))
        waitUntil("note.txt uploaded") { server.readFile("sven", "/Inbox/note.txt")?.contentEquals(note) == true }
        assertShows(follow<StorageExplorerActivity>(opened), "note.txt")

        // Signed in, on mobile data: several shared files; the carrier warning asks first.
        network(ConnectivityManager.TYPE_MOBILE)
        val a = Random.nextBytes(70_000)
        val b = Random.nextBytes(10)
        val many = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(shared("a.bin", a), shared("b.bin", b)))
        // Storage access refused: the selector closes.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val refused = start(FolderSelectorActivity::class.java, Intent(many)).get()
        waitUntil("the permission request") { shadowOf(refused).lastRequestedPermission != null }
        refused.onRequestPermissionsResult(shadowOf(refused).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(refused.isFinishing)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The screen turns while the folder list shows: each file still goes up once.
        val turned = start(FolderSelectorActivity::class.java, many)
        assertShows(turned.get(), "Inbox")
        val multi = turned.recreate().get()
        uploadInto(multi, null)
        val warning = dialog(multi, CarrierWarningDialogFragment.FRAGMENT_TAG)
        assertTrue(texts(warning.view!!).contains(multi.getString(R.string.carrier_warning_upload_title)))
        click(warning, R.id.dlg_carrier_warning_button_ok)
        assertEquals(StorageExplorerActivity::class.java.name, nextStarted(multi).component!!.className)
        assertTrue(multi.isFinishing)
        waitUntil("a.bin and b.bin uploaded", 20_000) {
            server.readFile("sven", "/b.bin")?.contentEquals(b) == true && runBlocking { Uploader.INSTANCE.getAllUploads() }.isEmpty()
        }
        assertArrayEquals(a, server.readFile("sven", "/a.bin"))
        assertEquals(listOf("/Inbox/", "/Inbox/note.txt", "/a.bin", "/b.bin"), server.tree("sven"))
    }
}
