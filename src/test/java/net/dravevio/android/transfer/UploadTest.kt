package net.dravevio.android.transfer

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.solrivo.fex_android.R
import kotlinx.coroutines.runBlocking
import net.dravevio.android.AppTest
import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity
import net.dravevio.android.upload.UploadNotificationService
import net.dravevio.android.upload.UploadResult
import net.dravevio.android.upload.Uploader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.random.Random

/** The FAB's upload sends picked files in chunks (an empty one too); rows, badge and notification follow; pause, resume (HEAD), cancel. */
class UploadTest : AppTest() {

    @Test fun uploadsPickedFiles() {
        server.createUser("ulla", "secret123")
        server.setChunkSize(2048)
        signedIn("ulla")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        network(ConnectivityManager.TYPE_WIFI)
        val explorer = openExplorer().get()
        assertShows(explorer, "Storage")
        val uploads = { runBlocking { Uploader.INSTANCE.getAllUploads() } }

        // The picker closed with nothing chosen: nothing is queued.
        explorer.findViewById<View>(R.id.act_object_explorer_fab_upload_files).performClick()
        shadowOf(explorer).receiveResult(nextStarted(explorer), Activity.RESULT_CANCELED, null)
        Thread.sleep(300)
        assertTrue(uploads().isEmpty())

        // The back end stalls once the first chunks are in, so the upload can be watched mid-way.
        val stalled = CountDownLatch(1)
        val release = CountDownLatch(1)
        var urlBefore: String? = null
        val completed = mutableListOf<UploadResult>()
        Uploader.INSTANCE.registerObserver(object : Uploader.UploaderObserver {
            override fun onUploadingProgressChanged(item: net.dravevio.android.upload.UploadItem) {
                if (item.uploadedSize >= 8192 && stalled.count > 0L) {
                    urlBefore = (item as UploadingItemEntity).uploadingUrl
                    stalled.countDown()
                    thread { synchronized(server) { release.await() } }
                }
            }
            override fun onUploadingCompleted(result: UploadResult) { synchronized(completed) { completed += result } }
        })
        val a = Random.nextBytes(200_000)
        val b = Random.nextBytes(5000)
        explorer.findViewById<View>(R.id.act_object_explorer_fab_upload_files).performClick()
        shadowOf(explorer).receiveResult(nextStarted(explorer), Activity.RESULT_OK, Intent().apply {
            clipData = ClipData.newRawUri("", picked("a.bin", a)).apply {
                addItem(ClipData.Item(picked("b.bin", b)))
                addItem(ClipData.Item(picked("empty.txt", ByteArray(0))))
            }
        })
        stalled.await()
        waitUntil("a row uploading") { allViews(explorer.window.decorView).any { it.id == R.id.list_item_container && texts(it).contains("a.bin") && rowText(it).startsWith("Uploaded") } }
        val rowA = row(explorer, "a.bin")
        assertEquals("Waiting", rowText(row(explorer, "b.bin")))
        waitUntil("badge") { explorer.findViewById<TextView>(R.id.loading_count_badge)?.text == "3" }
        // The notification service, run as the system would with what the app sent it, shows a.bin's progress.
        val service = Robolectric.buildService(UploadNotificationService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        val progress = shadowOf(service).lastForegroundNotification
        assertEquals("a.bin", progress.extras.getCharSequence("android.title").toString())
        assertEquals("0 of 3", progress.extras.getCharSequence("android.summaryText").toString())

        // Pause from the row; cancel b from its row; the back end goes on.
        rowA.findViewById<View>(R.id.list_item_retry_pause).performClick()
        waitUntil("paused") { rowText(row(explorer, "a.bin")) == "Paused" }
        row(explorer, "b.bin").findViewById<View>(R.id.list_item_cancel_upload).performClick()
        waitUntil("b gone") { uploads().none { it.fileName == "b.bin" } }
        release.countDown()

        // Resume from the row: the same upload goes on from the back end's offset (HEAD), not anew.
        row(explorer, "a.bin").findViewById<View>(R.id.list_item_retry_pause).performClick()
        // Meanwhile the empty file went, as its one empty chunk.
        waitUntil("uploaded", 20_000) { synchronized(completed) { completed.size == 2 } }
        assertEquals(listOf("empty.txt", "a.bin"), completed.map { it.item.fileName })
        assertEquals(urlBefore, (completed[1].item as UploadingItemEntity).uploadingUrl)
        assertArrayEquals(a, server.readFile("ulla", "/a.bin"))
        assertArrayEquals(ByteArray(0), server.readFile("ulla", "/empty.txt"))
        assertNull(server.readFile("ulla", "/b.bin"))
        assertShows(explorer, "a.bin", "empty.txt")
        waitUntil("the upload rows to go") { uploads().isEmpty() }

        // The summary notification.
        val nm = app.getSystemService(NotificationManager::class.java)
        waitUntil("summary") { shadowOf(nm).getNotification(Uploader.UPLOAD_RESULT_NOTIFICATION_ID) != null }
        assertEquals("Upload finished", shadowOf(nm).getNotification(Uploader.UPLOAD_RESULT_NOTIFICATION_ID)
            .extras.getCharSequence("android.title").toString())
    }
}
