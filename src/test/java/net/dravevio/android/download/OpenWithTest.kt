/*
 * Exercises the Open with action of the file menu. With no app able to view the file, it stops at
 * a message. Otherwise a progress dialog downloads the file, and an ACTION_CHOOSER wraps an
 * ACTION_VIEW intent whose content uri is served by the app's FileProvider. The same test then
 * cancels a throttled download and fails one for lack of space. Last, it calls the downloader
 * directly ten times to check that a finished file already has its full length when the completion
 * callback runs.
 */
package net.dravevio.android.download

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.storage.download.DownloadItem
import net.dravevio.android.storage.download.FexStorageDownloader
import net.dravevio.android.storage.paidUser
import net.dravevio.android.ui.loading.FileDownloadDialogFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** Open with downloads the file in a progress dialog, then a chooser gets it through the FileProvider. */
class OpenWithTest : AppTest() {

    @Test fun opensWithAnotherApp() {
        paidUser("olga")
        server.putFile("olga", "/doc.txt", bytes(20_001, 1))
        server.putFile("olga", "/big.txt", bytes(300_000, 2))
        device(freeBlocks = 1000)
        signedIn("olga")
        val explorer = openExplorer().get()

        // No app on the device opens it: the message, no download.
        fileMenu(explorer, "doc.txt", R.id.dlg_file_menu_open_with)
        assertShows(explorer, "This file type cannot be opened yet")
        // The check for a viewer comes before any download, so the progress dialog never opens.
        assertNull(explorer.supportFragmentManager.findFragmentByTag(FileDownloadDialogFragment.FRAGMENT_TAG))
        // Registers a viewer activity for ACTION_VIEW in the default category with the file
        // scheme, so the next attempt finds an app to offer.
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.ViewActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("file")
        })

        // The dialog downloads the file, then the chooser gets a FileProvider uri holding the back end's bytes.
        fileMenu(explorer, "doc.txt", R.id.dlg_file_menu_open_with)
        val chooser = nextStarted(explorer)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.solrivo.fex_android.provider", view.data!!.authority)
        // The view intent must grant read access, or the chosen app could not open the provider
        // uri.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reads through the content resolver, the same path a receiving app takes, and compares
        // the result with the back end's bytes.
        assertArrayEquals(server.readFile("olga", "/doc.txt"), app.contentResolver.openInputStream(view.data!!)!!.use { it.readBytes() })
        waitUntil("the dialog to close") { explorer.supportFragmentManager.findFragmentByTag(FileDownloadDialogFragment.FRAGMENT_TAG) == null }

        // Sent slowly: the dialog shows the progress; cancel stops the download and opens nothing.
        server.setContentRate(100_000)
        fileMenu(explorer, "big.txt", R.id.dlg_file_menu_open_with)
        val dlg = dialog(explorer, FileDownloadDialogFragment.FRAGMENT_TAG).requireView()
        assertEquals("big.txt", dlg.findViewById<TextView>(R.id.dlg_file_download_name).text.toString())
        // At the throttled rate the bar is caught mid-download, above zero.
        waitUntil("progress") { dlg.findViewById<ProgressBar>(R.id.dlg_file_download_progress).progress > 0 }
        assertTrue(dlg.findViewById<TextView>(R.id.dlg_file_download_percent).text.startsWith("Downloaded "))
        dlg.findViewById<TextView>(R.id.dlg_file_download_cancel).performClick()
        assertShows(explorer, "Download cancelled")
        val cut = File(downloads, "big.txt")
        // Samples the partial file's length after cancelling, then again 800 ms later; equal
        // lengths show that nothing keeps writing after cancel.
        Thread.sleep(400)
        val length = cut.length()
        Thread.sleep(800)
        waitUntil { true }
        assertEquals(length, cut.length())
        // The sample is below the 300,000 bytes put on the server, so the cancel came
        // mid-transfer.
        assertTrue(length < 300_000)
        assertNull(shadowOf(explorer).nextStartedActivity)
        server.setContentRate(0)

        // Too little free space: the dialog reports the download failed, nothing opens.
        ShadowStatFs.registerStats(downloads, 4, 4, 4)
        // Four free blocks cannot hold big.txt, so the dialog ends with a failure and no chooser
        // starts.
        fileMenu(explorer, "big.txt", R.id.dlg_file_menu_open_with)
        assertShows(explorer, "Download failed")
        assertNull(shadowOf(explorer).nextStartedActivity)
        ShadowStatFs.registerStats(downloads, 1000, 1000, 1000)

        // Completion means the whole file is on disk, as whoever opens it at once reads it.
        val doc = runBlocking { FexStorage.INSTANCE.loadRootFolder() }.files.single { it.name == "doc.txt" }
        // Callbacks may arrive off the test thread, hence a thread-safe list.
        val seen = CopyOnWriteArrayList<Long>()
        // Each round waits for its own callback before starting the next, so the ten downloads run
        // one at a time.
        repeat(10) { i ->
            FexStorage.INSTANCE.downloader.downloadFile(doc, object : FexStorageDownloader.FexStorageDownloadObserver {
                // Records the file's length as it is at the moment completion is reported.
                override fun onLoadingCompleted(result: DownloadItem) { seen.add(File(result.localPath!!).length()) }
                // An error records -1, which the final comparison would expose.
                override fun onLoadingError(items: List<DownloadItem>, th: Throwable) { seen.add(-1) }
                override fun onLoadingScheduled(items: List<DownloadItem>) {}
                override fun onLoadingProgressChanged(item: DownloadItem) {}
                override fun onLoadingCancelled(items: List<DownloadItem>) {}
            })
            waitUntil { seen.size > i }
        }
        // Each of the ten completions must have seen all 20,001 bytes.
        assertEquals(List(10) { 20_001L }, seen)
    }
}
