package net.dravevio.android.transfer

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.solrivo.fex_android.R
import kotlinx.coroutines.runBlocking
import net.dravevio.android.AppTest
import net.dravevio.android.ui.loading.LoadingActivity
import net.dravevio.android.upload.Uploader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The loadings screen lists a folder's uploads; resume all and cancel all act on them. */
@Config(qualifiers = "h800dp")
class LoadingsTest : AppTest() {

    @Test fun resumeAndCancelAll() {
        server.createUser("lena", "secret123")
        server.putFile("lena", "/Docs/readme.txt", "r".toByteArray())
        signedIn("lena")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        network(ConnectivityManager.TYPE_WIFI)
        val explorer = openExplorer().get()
        assertShows(explorer, "Docs")
        fun pick(vararg names: String) {
            explorer.findViewById<View>(R.id.act_object_explorer_fab_upload_files).performClick()
            val clip = ClipData.newRawUri("", picked(names[0], names[0].toByteArray()))
            names.drop(1).forEach { clip.addItem(ClipData.Item(picked(it, it.toByteArray()))) }
            shadowOf(explorer).receiveResult(nextStarted(explorer), Activity.RESULT_OK, Intent().apply { clipData = clip })
        }
        val pauseOrRetry = { a: Activity, name: String -> row(a, name).findViewById<View>(R.id.list_item_retry_pause).performClick() }

        // An upload in the root, paused from its row while the back end stalls.
        var release = stallBackend()
        pick("top.bin")
        pauseOrRetry(explorer, "top.bin")
        waitUntil("top.bin paused") { rowText(row(explorer, "top.bin")) == "Paused" }
        release.countDown()

        // Five into Docs while the back end stalls: the folder shows four and a footer with the count, which opens the loadings.
        row(explorer, "Docs").performClick()
        assertShows(explorer, "readme.txt")
        release = stallBackend()
        val docs = (1..5).map { "d$it.bin" }
        pick(*docs.toTypedArray())
        var footer: View? = null
        waitUntil("the footer") {
            footer = allViews(explorer.window.decorView).firstOrNull { it.id == R.id.item_file_uploads_count_text && it.isShown && (it as TextView).text == "5" }
            footer != null
        }
        (footer!!.parent as View).performClick()
        val loadings = follow<LoadingActivity>(nextStarted(explorer))
        assertEquals("Docs", loadings.supportActionBar!!.title)
        docs.forEach { row(loadings, it) }
        assertFalse(texts(loadings.window.decorView).contains("top.bin"))
        val resume = loadings.findViewById<View>(R.id.act_loading_resume_button)
        assertFalse(resume.isShown)

        // Two paused (one waiting, then the one that started meanwhile): resume all shows; a retry without network only tells.
        pauseOrRetry(loadings, "d1.bin")
        waitUntil("d1 paused") { rowText(row(loadings, "d1.bin")) == "Paused" }
        var running = ""
        waitUntil("the next to start") { docs.drop(1).firstOrNull { rowText(row(loadings, it)) == "Preparing" }?.also { running = it } != null }
        pauseOrRetry(loadings, running)
        val paused = listOf("d1.bin", running)
        waitUntil("paused") { rowText(row(loadings, running)) == "Paused" && resume.isShown }
        network(null)
        pauseOrRetry(loadings, running)
        assertShows(loadings, "Could not connect")
        network(ConnectivityManager.TYPE_WIFI)
        assertEquals("Paused", rowText(row(loadings, running)))

        // Resume all queues them again.
        resume.performClick()
        waitUntil("resumed") { paused.none { rowText(row(loadings, it)) == "Paused" } && !resume.isShown }

        // Cancel all empties the list; the back end gets none of them.
        loadings.findViewById<View>(R.id.act_loading_cancel_button).performClick()
        waitUntil("no uploads") { loadings.findViewById<View>(R.id.act_loading_empty_queue_view).isShown }
        assertTrue(runBlocking { Uploader.INSTANCE.getAllUploads() }.isEmpty())
        release.countDown()
        Thread.sleep(500)
        waitUntil { true }
        assertEquals(listOf("readme.txt"), server.list("lena", "/Docs"))
        assertFalse(server.list("lena", "/").contains("top.bin"))
    }
}
