package net.dravevio.android.transfer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkManagerInitializer
import com.solrivo.fex_android.R
import kotlinx.coroutines.runBlocking
import net.dravevio.android.AppTest
import net.dravevio.android.storage.upload.internal.db.UploadingItemEntity
import net.dravevio.android.upload.UploadItem.LoadingStatus
import net.dravevio.android.upload.UploadItem
import net.dravevio.android.upload.UploadResult
import net.dravevio.android.upload.Uploader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** An upload cut by the network goes on from the back end's offset (HEAD): from the row's retry, and from RetryWorker once the network returns. */
class OfflineRetryTest : AppTest() {

    @Test fun resumesCutUploads() {
        server.createUser("olga", "secret123")
        server.setChunkSize(2048)
        signedIn("olga")
        Robolectric.setupContentProvider(WorkManagerInitializer::class.java) // the manifest's initializer, as the system starts it
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        network(ConnectivityManager.TYPE_WIFI)
        val explorer = openExplorer().get()
        assertShows(explorer, "Storage")
        val item = { runBlocking { Uploader.INSTANCE.getAllUploads() }.single() }
        val urls = mutableListOf<String?>()
        var cutAt = 20_000L
        val stalls = LinkedBlockingQueue<CountDownLatch>()
        Uploader.INSTANCE.registerObserver(object : Uploader.UploaderObserver {
            override fun onUploadingProgressChanged(item: UploadItem) {
                if (item.uploadedSize >= cutAt) { cutAt = Long.MAX_VALUE; stalls += stallBackend() }
            }
            override fun onUploadingCompleted(result: UploadResult) { urls += (result.item as UploadingItemEntity).uploadingUrl }
        })
        /** The back end stalls mid-upload and the connection drops; [online] is what the device then reports. */
        fun cut(online: Boolean) {
            val release = stalls.poll(20, TimeUnit.SECONDS)!!
            if (!online) network(null)
            waitUntil("the cut") { uploadClient().dispatcher().cancelAll(); item().status == LoadingStatus.UNCOMPLETED }
            urls += item().uploadingUrl
            release.countDown()
            waitUntil("not completed") { rowText(row(explorer, "c.bin")) == "Not completed" }
        }

        val c = Random.nextBytes(150_000)
        explorer.findViewById<View>(R.id.act_object_explorer_fab_upload_files).performClick()
        shadowOf(explorer).receiveResult(nextStarted(explorer), Activity.RESULT_OK, Intent().setData(picked("c.bin", c)))

        // Cut while the device stays online: retry from the row goes on.
        cut(online = true)
        cutAt = 60_000
        row(explorer, "c.bin").findViewById<View>(R.id.list_item_retry_pause).performClick()

        // Cut with the device offline: RetryWorker is scheduled for when the network returns; a retry now only tells.
        cut(online = false)
        row(explorer, "c.bin").findViewById<View>(R.id.list_item_retry_pause).performClick()
        assertShows(explorer, "Could not connect")
        assertEquals(LoadingStatus.UNCOMPLETED, item().status)

        // RetryWorker waits in WorkManager for the network; it returns and WorkManager runs the work.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(Uploader::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        network(ConnectivityManager.TYPE_WIFI)
        WorkManagerImpl.getInstance(app).startWork(work.id.toString())
        waitUntil("uploaded", 20_000) { urls.size == 3 }
        assertArrayEquals(c, server.readFile("olga", "/c.bin"))
        assertTrue(urls[0]!!.isNotEmpty())
        assertEquals(listOf(urls[0], urls[0]), urls.drop(1))
        waitUntil("the row to go") { runBlocking { Uploader.INSTANCE.getAllUploads() }.isEmpty() }
    }
}
