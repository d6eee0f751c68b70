package net.dravevio.android.download

import android.Manifest
import android.app.Notification
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import com.solrivo.fex_android.R
import net.dravevio.android.AppTest
import net.dravevio.android.notification.downalod.DownloadNotificationService
import net.dravevio.android.ui.base.FileMenuDialogFragment
import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** Helpers of the download tests. */
val downloads: File get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

fun bytes(n: Int, seed: Int) = ByteArray(n) { (it * 31 + seed).toByte() }

/** On Wi-Fi, storage permission granted, [freeBlocks] blocks of 4 KiB free in Downloads. */
fun AppTest.device(freeBlocks: Int) {
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    network(ConnectivityManager.TYPE_WIFI)
    // Downloads inside the external storage, as on a device (Robolectric keeps them apart), for the FileProvider's path.
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    downloads.mkdirs()
    ShadowStatFs.registerStats(downloads, freeBlocks, freeBlocks, freeBlocks)
}

/** The row's menu of [name], then [item] (e.g. R.id.dlg_file_menu_download). */
fun AppTest.fileMenu(explorer: StorageExplorerActivity, name: String, item: Int) {
    row(explorer, name).findViewById<View>(R.id.list_item_settings).performClick()
    click(dialog(explorer, FileMenuDialogFragment.FRAGMENT_TAG), item)
}

/** DownloadNotificationService as the system runs it: each start the app makes reaches one live instance. */
class NotificationServiceRunner(private val test: AppTest) {
    private var service: ServiceController<DownloadNotificationService>? = null
    private var startId = 0

    /** Delivers the starts made so far; the shown notification, null once the service stopped. */
    fun deliver(): Notification? {
        while (true) {
            val intent: Intent = shadowOf(test.app).nextStartedService ?: break
            if (intent.component?.className != DownloadNotificationService::class.java.name) continue
            val s = service ?: Robolectric.buildService(DownloadNotificationService::class.java, intent).create()
            service = s
            s.withIntent(intent).startCommand(0, ++startId)
            if (shadowOf(s.get()).isStoppedBySelf) {
                s.destroy()
                service = null
            }
        }
        return service?.let { shadowOf(it.get()).lastForegroundNotification }
    }

    /** Waits for a progress notification that [matches], delivering the app's starts meanwhile. */
    fun awaitNotification(what: String, matches: (Notification) -> Boolean): Notification {
        var shown: Notification? = null
        test.waitUntil(what) { shown = deliver(); shown?.let(matches) == true }
        return shown!!
    }

    fun awaitStopped() = test.waitUntil("the service to stop") { deliver() == null }
}

/** A notification action tapped: its broadcast goes to the receivers the app registered. */
fun AppTest.tap(action: Notification.Action) {
    assertTrue(shadowOf(action.actionIntent).isBroadcast)
    action.actionIntent.send()
    waitUntil { true }
}

val Notification.title get() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
