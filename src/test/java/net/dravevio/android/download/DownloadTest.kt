/*
 * Drives downloads through the storage explorer against a test back end, then checks the files
 * that land in Downloads and the notifications that report them. One test runs five steps in
 * order: a single download, a duplicate name, a full disk, a throttled batch cancelled from its
 * progress notification, and a re-download at full speed. The order matters because each step
 * relies on files and server rates that earlier steps left behind. A NotificationServiceRunner
 * watches the progress notification, and the shadow NotificationManager holds the result
 * notification.
 */
package net.dravevio.android.download

import android.app.Notification
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.notification.downalod.DownloadNotificationController
import net.dravevio.android.storage.openMenuOfSelected
import net.dravevio.android.storage.paidUser
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** Files download into Downloads with a progress notification whose actions cancel one and all. */
class DownloadTest : AppTest() {

    /**
     * Size in bytes of the three .bin files, large enough that a throttled transfer is still
     * running when it is cancelled; cut-off files are measured against it.
     */
    private val big = 300_000

    @Test fun downloadsIntoDownloads() {
        paidUser("dan")
        server.putFile("dan", "/one.txt", bytes(20_000, 1))
        server.putFile("dan", "/notes", bytes(500, 9))
        listOf("a", "b", "c").forEachIndexed { i, n -> server.putFile("dan", "/$n.bin", bytes(big, i + 2)) }
        signedIn("dan")
        device(freeBlocks = 1000)
        val explorer = openExplorer().get()
        val service = NotificationServiceRunner(this)
        val results = shadowOf(app.getSystemService(NotificationManager::class.java))

        // One file from its row menu: Downloads gets the back end's bytes and the result notification tells of it.
        fileMenu(explorer, "one.txt", R.id.dlg_file_menu_download)
        assertShows(explorer, "The file is being downloaded to Downloads")
        waitUntil("one.txt downloaded") { results.getNotification(DownloadNotificationController.DOWNLOAD_RESULT_NOTIFICATION_ID) != null }
        assertArrayEquals(server.readFile("dan", "/one.txt"), File(downloads, "one.txt").readBytes())
        assertEquals(listOf("Done: 1 file"), lines(results.getNotification(DownloadNotificationController.DOWNLOAD_RESULT_NOTIFICATION_ID)))

        // A name without an extension, downloaded again: the second copy is "notes-1".
        repeat(2) {
            // Clears the earlier result notification so the wait below passes only once this
            // round's download has posted a new one.
            app.getSystemService(NotificationManager::class.java).cancelAll()
            fileMenu(explorer, "notes", R.id.dlg_file_menu_download)
            waitUntil("notes downloaded") { results.getNotification(DownloadNotificationController.DOWNLOAD_RESULT_NOTIFICATION_ID) != null }
        }
        // The first copy took the plain name, so the second round's bytes are in notes-1.
        assertArrayEquals(server.readFile("dan", "/notes"), File(downloads, "notes-1").readBytes())

        // Too little free space: the message.
        ShadowStatFs.registerStats(downloads, 4, 4, 4)
        // Four free blocks are 16,384 bytes at Robolectric's 4096-byte block size, too little for
        // a 300,000-byte file, so the download is refused.
        fileMenu(explorer, "a.bin", R.id.dlg_file_menu_download)
        assertShows(explorer, "Not enough free space for the download")
        // Restores ample free space so the batch below is not refused.
        ShadowStatFs.registerStats(downloads, 1000, 1000, 1000)

        // Several, sent slowly: a file already downloading shows its message; the notification's cancel
        // stops the current file and the next one goes on, cancel all stops the rest.
        server.setContentRate(100_000)
        severalFromMultiSelect(explorer, "a.bin", "b.bin", "c.bin")
        assertShows(explorer, "Files are being downloaded to Downloads")
        // a.bin is already queued in the batch, so asking for it again is rejected as a duplicate.
        fileMenu(explorer, "a.bin", R.id.dlg_file_menu_download)
        assertShows(explorer, "This file is already being downloaded")
        val first = service.awaitNotification("progress") { it.title.endsWith(".bin") }
        assertEquals(listOf("Cancel", "Cancel all"), first.actions.map { it.title.toString() })
        // The summary counts finished files of the batch: none yet, of three.
        assertEquals("0 of 3", first.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString())
        // The big text is a percentage with one decimal place, such as 12.5%.
        assertTrue(first.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString().matches(Regex("\\d+\\.\\d%")))
        // Action 0 is Cancel, which stops only the current file, so the service moves on to
        // another .bin that shows under a different title.
        tap(first.actions[0])
        val second = service.awaitNotification("the next file") { it.title.endsWith(".bin") && it.title != first.title }
        // Action 1 is Cancel all, which ends the service before the remaining file starts.
        tap(second.actions[1])
        service.awaitStopped()
        // The one file that was neither started nor cancelled as current, so nothing of it was
        // written.
        val third = listOf("a.bin", "b.bin", "c.bin").single { it != first.title && it != second.title }
        assertFalse(File(downloads, third).exists())
        // Both cancelled files stay on disk, cut short below the full 300,000 bytes.
        assertTrue(File(downloads, first.title).length() < big && File(downloads, second.title).length() < big)

        // Downloaded again at full speed: new files with the back end's bytes.
        server.setContentRate(0)
        // Names already on disk, so the new copies can be told apart from the cut-off ones.
        val before = downloads.list()!!.toSet()
        severalFromMultiSelect(explorer, first.title, second.title)
        waitUntil("both downloaded") { lines(results.getNotification(DownloadNotificationController.DOWNLOAD_RESULT_NOTIFICATION_ID)) == listOf("Done: 2 files") }
        for (name in listOf(first.title, second.title)) {
            // Picks the one new file whose name starts with the source's stem, such as "a" for
            // a.bin, because the partial file already holds the plain name.
            val got = downloads.listFiles()!!.single { it.name !in before && it.name.startsWith(name.substringBefore(".")) }
            assertArrayEquals(server.readFile("dan", "/$name"), got.readBytes())
        }
    }

    private fun severalFromMultiSelect(explorer: StorageExplorerActivity, vararg names: String) {
        openMenuOfSelected(explorer, *names)
        click(dialog(explorer, FileMenuDialogFragment.FRAGMENT_TAG), R.id.dlg_file_menu_download)
    }

    /**
     * Returns null when the notification or its inbox lines are missing, so the waits above just
     * keep polling.
     */
    private fun lines(n: Notification?) = n?.extras?.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES)?.map { it.toString() }
}
