/*
 * Foreground service that shows a single upload-progress notification, driven entirely by intents.
 * onCreate builds one reusable builder holding a zero-progress placeholder. Each ACTION_UPDATE
 * intent carrying an UploadServiceNotificationItem rewrites the title, tap target, percentage
 * text, counts and bar on that same builder, then reposts it under the fixed id. ACTION_STOP
 * removes the notification and ends the service, and binding is not supported.
 */
package net.dravevio.android.upload

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Parcelable

import androidx.core.app.NotificationCompat

import com.solrivo.fex_android.R

import java.util.Locale

import kotlinx.android.parcel.Parcelize

import net.dravevio.android.ui.storage.explorer.StorageExplorerActivity
import net.dravevio.android.utils.getBitmapFromVectorDrawable

class UploadNotificationService : Service() {

    override fun onCreate() {
        super.onCreate()
        // Must run before onStartCommand, which only mutates this builder.
        notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            UPLOAD_SERVICE_NOTIFICATION_CHANNEL_ID
        )
            .setContentTitle("")
            .setSmallIcon(R.drawable.ic_stat_fex)
            .setLargeIcon(
                getBitmapFromVectorDrawable(
                    this,
                    R.drawable.ic_cloud_upload_40
                )
            )
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    java.lang.String.format(
                        Locale.US,
                        "%d%s",
                        0,
                        "%"
                    )
                ).setSummaryText("")
            )
            .setProgress(100, 0, false)
            .setPriority(NotificationCompat.PRIORITY_MIN)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent.action == ACTION_UPDATE && intent.hasExtra(
                NOTIFICATION_ITEM_KEY
            )
        ) {
            val item =
                intent.getParcelableExtra<UploadServiceNotificationItem>(NOTIFICATION_ITEM_KEY)
            notificationBuilder.setContentTitle(item.name)
            // With request code 0 and FLAG_UPDATE_CURRENT, each update replaces the extras of the
            // same PendingIntent, so a tap opens the folder of the latest item.
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    StorageExplorerActivity.getIntent(
                        this@UploadNotificationService,
                        item.folderId
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        String.format(
                            Locale.US,
                            "%.1f%s",
                            item.progressPercentage,
                            "%"
                        )
                    )
                    .setSummaryText("${item.loadedCount} ${getString(R.string.notify_of)} ${item.totalCount}")
            )

            // toInt truncates, so 42.9 fills 42 of the 100 steps.
            notificationBuilder.setProgress(100, item.progressPercentage.toInt(), false)
            // Reposting under the same id updates the notification already shown.
            startForeground(
                UPLOAD_NOTIFICATION_ID,
                notificationBuilder.build()
            )
        } else if (intent?.action == ACTION_STOP) {
            // Passing true also removes the notification.
            stopForeground(true)
            stopSelf()
        }
        // If the system recreates the service with a null intent, neither branch runs.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    /**
     * Parcelize generates the Parcelable code, so the item can travel as an intent extra.
     */
    @Parcelize
    data class UploadServiceNotificationItem(
        val name: String,
        val progressPercentage: Float,
        val loadedCount: Int,
        val totalCount: Int,
        val folderId: Long
    ) : Parcelable

    companion object {
        const val NOTIFICATION_ITEM_KEY = "notification_item_key"
        const val ACTION_UPDATE = "action_update"
        const val ACTION_STOP = "action_stop"
        const val UPLOAD_SERVICE_NOTIFICATION_CHANNEL_ID = "upload_service_notification_channel"
        const val UPLOAD_NOTIFICATION_ID = 17
    }

    /**
     * Assigned in onCreate.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
}
