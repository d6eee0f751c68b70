/*
 * Runs a foreground service that shows one progress notification for downloads and updates it in
 * place. Intents sent by the controller drive it: ACTION_UPDATE with a
 * DownloadServiceNotificationItem refreshes the title, percentage, count and bar and reposts the
 * notification as foreground, and ACTION_STOP removes the notification and ends the service.
 * onCreate builds a notification builder that is reused across updates. It also registers a
 * receiver, for the service's lifetime, that turns the Cancel and Cancel all buttons into
 * downloader calls.
 */
package net.dravevio.android.notification.downalod

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationCompat
import com.solrivo.fex_android.R
import kotlinx.android.parcel.Parcelize
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.utils.getBitmapFromVectorDrawable
import java.util.Locale

class DownloadNotificationService : Service() {

    companion object {
        const val DOWNLOAD_NOTIFICATION_ID = 4557544
        const val NOTIFICATION_ITEM_KEY = "notification_item_key"
        const val ACTION_UPDATE = "action_update"
        const val ACTION_STOP = "action_stop"
        const val ACTION_CANCEL = "action_cancel_single_download"
        const val ACTION_CANCEL_ALL = "action_cancel_all_downloads"
        const val DOWNLOAD_SERVICE_NOTIFICATION_CHANNEL_ID = "upload_service_notification_channel"
    }

    /**
     * Receives the broadcasts fired by the notification's action buttons and forwards them to the
     * shared downloader.
     */
    private val cancelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                ACTION_CANCEL -> {
                    FexStorage.INSTANCE.downloader.cancelCurrentDownload()
                }
                ACTION_CANCEL_ALL -> {
                    FexStorage.INSTANCE.downloader.cancelAllDownloads()
                }
            }
        }

    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(cancelReceiver)
        super.onDestroy()
    }


    override fun onCreate() {
        super.onCreate()

        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_CANCEL)
        intentFilter.addAction(ACTION_CANCEL_ALL)
        registerReceiver(cancelReceiver, intentFilter)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The initial builder shows 0% on an empty 0 of 100 bar at minimum priority; it is stored
        // and reused so that later updates keep the buttons added once.
        val mBuilder = NotificationCompat.Builder(applicationContext, DOWNLOAD_SERVICE_NOTIFICATION_CHANNEL_ID)
                .setContentTitle("")
                .setSmallIcon(R.drawable.ic_stat_fex)
                .setLargeIcon(getBitmapFromVectorDrawable(
                        this, R.drawable.ic_cloud_download_40
                ))
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(String.format(Locale.US, "%d%s", 0, "%"))
                        .setSummaryText(""))
                .setProgress(100, 0, false)
                .setPriority(NotificationCompat.PRIORITY_MIN)
        notificationBuilder = mBuilder
    }

    /**
     * mActions is a restricted-API field of the builder, read below to avoid adding the buttons
     * twice.
     */
    @SuppressLint("RestrictedApi")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // An update without the item extra is ignored.
            if (it.action == ACTION_UPDATE && intent.hasExtra(NOTIFICATION_ITEM_KEY)) {
                val item: DownloadServiceNotificationItem = intent.getParcelableExtra(NOTIFICATION_ITEM_KEY)
                val cancelAll = Intent(ACTION_CANCEL_ALL)
                // Both broadcasts use request code 0 but differ in action, so they resolve to two
                // distinct PendingIntents.
                val finishPendingIntent = PendingIntent.getBroadcast(this, 0, cancelAll, 0)
                val cancel = Intent(ACTION_CANCEL)
                val cancelPendingIntent = PendingIntent.getBroadcast(this, 0, cancel, 0)

                notificationBuilder
                        .setContentTitle(item.name)
                        .setStyle(NotificationCompat.BigTextStyle()
                                .bigText(String.format(Locale.US, "%.1f%s", item.progressPercentage, "%"))
                                .setSummaryText(item.loadedCount.toString() + " " + getString(R.string.notify_of)
                                        + " " + item.totalCount))
                        .setProgress(100, item.progressPercentage.toInt(), false)

                // Without this check every update would append two more buttons to the persistent
                // builder.
                if (notificationBuilder.mActions.isEmpty()) {

                    notificationBuilder.addAction(R.drawable.ic_close_png, getString(R.string.nofif_download_cancel), cancelPendingIntent)
                    notificationBuilder.addAction(R.drawable.ic_close_png, getString(R.string.nofif_download_cancel_all), finishPendingIntent)
                }
                // Each update reposts under the same ID, replacing the previous notification.
                startForeground(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build())
            } else if (it.action == ACTION_STOP) {
                // Passing true also removes the progress notification.
                stopForeground(true)
                stopSelf()
            }
        }
        // START_STICKY lets the system restart the service with a null intent, which the let above
        // skips.
        return Service.START_STICKY
    }

    /**
     * Assigned in onCreate, which runs before any onStartCommand.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder


    override fun onBind(intent: Intent?): Nothing? = null


    /**
     * Parcelable so the snapshot can travel as an intent extra from the controller.
     */
    @Parcelize
    data class DownloadServiceNotificationItem(val name: String,
                                               val progressPercentage: Float,
                                               val loadedCount: Int,
                                               val totalCount: Int) : Parcelable
}
