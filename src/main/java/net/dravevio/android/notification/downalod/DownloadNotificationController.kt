/*
 * Keeps running counts of scheduled, completed and failed downloads from the downloader's observer
 * callbacks, and uses them to drive both the progress service and a final summary notification.
 * Progress callbacks send ACTION_UPDATE intents carrying a snapshot item to
 * DownloadNotificationService. When the pending count reaches zero after a completion, error or
 * cancellation, a summary notification with one line per outcome is posted. The counters are then
 * reset and the service is sent ACTION_STOP. The three counters are shared by every callback, so
 * each batch should be scheduled before its items report results.
 */
package net.dravevio.android.notification.downalod

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.solrivo.fex_android.R
import net.dravevio.android.notification.downalod.DownloadNotificationService.Companion.ACTION_UPDATE
import net.dravevio.android.notification.downalod.DownloadNotificationService.Companion.DOWNLOAD_SERVICE_NOTIFICATION_CHANNEL_ID
import net.dravevio.android.notification.downalod.DownloadNotificationService.Companion.NOTIFICATION_ITEM_KEY
import net.dravevio.android.storage.download.DownloadItem
import net.dravevio.android.storage.download.FexStorageDownloader
import net.dravevio.android.tracking.FileFexTracking
import net.dravevio.android.tracking.trackEvent
import net.dravevio.android.utils.getBitmapFromVectorDrawable
import net.dravevio.android.utils.pluralizeFileResource
import timber.log.Timber

class DownloadNotificationController(private val context: Context) : FexStorageDownloader.FexStorageDownloadObserver {
    companion object {
        const val DOWNLOAD_RESULT_NOTIFICATION_ID = 268435729
    }

    /**
     * Items scheduled but not yet completed, failed or cancelled; the checks below use <= 0 rather
     * than == 0, so a count that overshoots below zero still ends the batch.
     */
    private var pendingCount: Int = 0
    private var completeCount: Int = 0
    private var errorCount: Int = 0

    /**
     * Used as the "of N" figure in progress; e.g. 3 scheduled and 1 done gives pending 2 +
     * complete 1 = 3.
     */
    private val totalCount
        get() = pendingCount + completeCount + errorCount


    init {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            if (mNotificationManager.getNotificationChannel(DOWNLOAD_SERVICE_NOTIFICATION_CHANNEL_ID) == null) {
                val channel = NotificationChannel(DOWNLOAD_SERVICE_NOTIFICATION_CHANNEL_ID, context.getString(R.string.downloads_title), NotificationManager.IMPORTANCE_LOW)
                channel.enableVibration(false)
                mNotificationManager.createNotificationChannel(channel)
            }
        }
    }

    override fun onLoadingScheduled(items: List<DownloadItem>) {
        pendingCount += items.size
        Timber.d("onUploadItemsSheduled pending $pendingCount")
        // Removes the previous batch's summary so it does not linger while a new batch is in
        // progress.
        clearNotification()
    }

    override fun onLoadingError(items: List<DownloadItem>, th: Throwable) {
        pendingCount -= items.size
        errorCount += items.size
        trackEvent(context, FileFexTracking.FileEvent.file_download_fail, items.size, 0)
        Timber.d("Loading errorCode pending $pendingCount errorCode : $errorCount")
        // The summary waits for the last pending item; e.g. 2 scheduled and one fails leaves
        // pending at 1, so nothing is posted yet.
        if (pendingCount <= 0) {
            notifyUserAboutLoadComplete()
        }
    }

    override fun onLoadingCompleted(result: DownloadItem) {
        pendingCount -= 1
        completeCount += 1
        trackEvent(context, FileFexTracking.FileEvent.file_download_success, 1, 0)
        if (pendingCount <= 0) {
            notifyUserAboutLoadComplete()
        }
    }

    override fun onLoadingCancelled(items: List<DownloadItem>) {
        pendingCount -= items.size
        if (pendingCount <= 0) {
            // If cancelling empties the queue and nothing finished or failed, there is no result
            // to report, so the counters reset and the service stops without a summary; e.g. 2
            // scheduled, 2 cancelled gives 0, 0, 0.
            if (completeCount > 0 || errorCount > 0) {
                notifyUserAboutLoadComplete()
            } else {
                pendingCount = 0
                errorCount = 0
                completeCount = 0
                stopService()
            }
        }
    }

    override fun onLoadingProgressChanged(item: DownloadItem) {
        updateNotification(item)
    }

    private fun updateNotification(item: DownloadItem?) {
        // A null item stops the service instead of updating it.
        item?.let {
            // completeCount becomes the loaded count shown against totalCount in the service's
            // summary text.
            val serviceItem = DownloadNotificationService.DownloadServiceNotificationItem(item.fexFile.name,
                    item.progressPercent, completeCount, totalCount)
            val service = Intent(context, DownloadNotificationService::class.java)
            service.action = ACTION_UPDATE
            service.putExtra(NOTIFICATION_ITEM_KEY, serviceItem)
            context.startService(service)
        } ?: stopService()
    }

    private fun notifyUserAboutLoadComplete() {
        val mBuilder: NotificationCompat.Builder
        val title = context.getString(R.string.notif_downalod_title)
        var completeText: String? = null
        var failedText: String? = null
        if (completeCount > 0) {
            // With completeCount 3 this builds the success string, " 3 ", and the file word whose
            // plural form pluralizeFileResource picks for 3.
            completeText = context.getString(R.string.notif_load_success) + " " + completeCount + " " + context.getString(pluralizeFileResource(completeCount))
        }
        if (errorCount > 0) {
            failedText = context.getString(R.string.notif_load_fail) + " " + errorCount + " " + context.getString(pluralizeFileResource(errorCount))
        }
        val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        // Tapping the summary opens the system downloads list; FLAG_UPDATE_CURRENT makes a
        // matching existing PendingIntent take this intent's extras.
        val targetIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        mBuilder = NotificationCompat.Builder(context, DOWNLOAD_SERVICE_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_fex)
                .setContentTitle(title)
                .setLargeIcon(getBitmapFromVectorDrawable(context, R.drawable.ic_cloud_download_40))
                .setAutoCancel(true)

        // Only nonzero counters add a line, so a mixed batch shows both a success line and a
        // failure line.
        val inboxStyle = NotificationCompat.InboxStyle()

        completeText?.let {
            inboxStyle.addLine(it)
        }
        failedText?.let {
            inboxStyle.addLine(it)
        }

        mBuilder.setStyle(inboxStyle)

        mBuilder.setContentIntent(targetIntent)
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(DOWNLOAD_RESULT_NOTIFICATION_ID, mBuilder.build())
        // Counters reset so the next batch starts from zero, then the service drops its progress
        // notification, which uses a different ID from this summary.
        pendingCount = 0
        errorCount = 0
        completeCount = 0
        stopService()
    }

    private fun stopService() {
        val service = Intent(context, DownloadNotificationService::class.java)
        service.action = DownloadNotificationService.ACTION_STOP
        context.startService(service)
    }

    private fun clearNotification() {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(DOWNLOAD_RESULT_NOTIFICATION_ID)
    }

}
