/*
 * Runs a service that mirrors the shared FexAudioPlayer state in a custom media notification and
 * turns taps on the notification's buttons back into player commands. On creation it registers
 * itself as a PlayerObserver. Each onPlay, onPause and onProgress callback edits one shared
 * RemoteViews, then rebuilds the notification and reposts it through startForeground. Button taps
 * arrive as intents aimed at this same service, and onStartCommand maps their action strings onto
 * FexAudioPlayer.controls. onClosed removes the notification and stops the service, and onDestroy
 * then unregisters the observer.
 */
package net.dravevio.android.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.solrivo.fex_android.R
import net.dravevio.android.storage.FexFile
import net.dravevio.android.utils.TimeUtil

class FexAudioPlayerService : Service(), PlayerObserver {

    /**
     * Holds the notification last passed to startForeground and is cleared when the player closes.
     */
    private var notification: Notification? = null

    /**
     * The views are built once, on first use, and every update method then changes this same
     * instance in place. Title, icon and time text therefore carry over from one post to the next
     * instead of being reset.
     */
    private val notificationView = lazy {
        createRemoteViews()
    }

    companion object {
        private const val FEX_PLAYER_NOTIFICATION_ID = 101
        private const val MEDIA_SERVICE_NOTIFICATION_CHANNEL_ID = "player_service_notification_channel"

        /**
         * These are the action strings on the intents that the notification buttons send back to
         * this service, and onStartCommand matches on them.
         */
        const val ACTION_PLAY_PAUSE = "play"
        const val ACTION_FORWARD = "fast_forward"
        const val ACTION_STOP = "stop"
        const val ACTION_REWIND = "fast_rewind"
    }

    override fun onCreate() {
        super.onCreate()
        // The channel must exist before the first startForeground call, which happens in the first
        // observer callback.
        handleNotificationChannel()
        FexAudioPlayer.addPlayerObservers(this)
    }

    private fun handleNotificationChannel() {
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26 on, so older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when it is missing, so an existing one is left as it is.
            if (notificationManager.getNotificationChannel(MEDIA_SERVICE_NOTIFICATION_CHANNEL_ID) == null) {
                val notificationChannel = NotificationChannel(
                        MEDIA_SERVICE_NOTIFICATION_CHANNEL_ID,
                        applicationContext.getString(R.string.player),
                        NotificationManager.IMPORTANCE_LOW
                )
                notificationChannel.enableVibration(false)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * The service is only started, never bound, so binding is refused.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // The observer is unregistered first so that the shared player stops calling into this
        // service once it is destroyed.
        FexAudioPlayer.removePlayerObservers(this)
        super.onDestroy()
    }

    override fun onPlay(track: FexFile, totalTime: Long, playedTime: Long) {
        // The notification is posted twice. The first post sets the title and a pause icon, and
        // the second sets the icon for the real play state. Both change the same views, so the
        // final post shows both changes.
        displayNotificationPlayer(updateTrackNotificationView(track))
        displayNotificationPlayer(updatePlayNotificationView(true))
    }

    override fun onProgress(totalTime: Long, playedTime: Long, isLoading: Boolean) {
        // A whole new notification is built and posted on every progress callback, not only when
        // the text changes.
        displayNotificationPlayer(updateProgressNotificationView("${TimeUtil.getTimeString(playedTime)} / ${TimeUtil.getTimeString(totalTime)}"))
    }

    override fun onPause(track: FexFile, totalTime: Long, playedTime: Long) {
        // updateTrackNotificationView always sets the pause icon, so this second call must come
        // after it to show the play icon while paused. Swapping the two calls would leave a pause
        // icon on a paused track.
        displayNotificationPlayer(updateTrackNotificationView(track))
        displayNotificationPlayer(updatePlayNotificationView(false))
    }

    override fun onClosed() {
        // Passing true also removes the notification, and stopSelf then ends the service, which
        // leads to onDestroy.
        stopForeground(true)
        notification = null
        stopSelf()
    }

    private fun updateTrackNotificationView(fexFile: FexFile): RemoteViews {
        notificationView.value.setTextViewText(R.id.fex_not_song_title, fexFile.name)

        // From Lollipop on, the drawable resource goes straight into the view. Older versions get
        // a bitmap rasterized from the vector, for the reason noted in createRemoteViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationView.value.setImageViewResource(R.id.fex_not_play, R.drawable.ic_pause_white)
        } else {
            notificationView.value.setImageViewBitmap(R.id.fex_not_play, createAppCompatRemoteBitmapIcon(this, R.drawable.ic_pause_white))
        }

        return notificationView.value
    }

    /**
     * While playing, the button shows the pause icon, and otherwise it shows the play icon.
     */
    private fun updatePlayNotificationView(playing: Boolean): RemoteViews {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (playing) {
                notificationView.value.setImageViewResource(R.id.fex_not_play, R.drawable.ic_pause_white)
            } else {
                notificationView.value.setImageViewResource(R.id.fex_not_play, R.drawable.ic_play_white)
            }
        } else {
            if (playing) {
                notificationView.value.setImageViewBitmap(R.id.fex_not_play, createAppCompatRemoteBitmapIcon(this, R.drawable.ic_pause_white))
            } else {
                notificationView.value.setImageViewBitmap(R.id.fex_not_play, createAppCompatRemoteBitmapIcon(this, R.drawable.ic_play_white))
            }
        }

        return notificationView.value
    }

    private fun updateProgressNotificationView(time: String): RemoteViews {
        notificationView.value.setTextViewText(R.id.fex_not_time, time)
        return notificationView.value
    }

    /**
     * Every call builds a fresh notification from the shared views. Calling startForeground with
     * the same id both keeps the service in the foreground and replaces the notification already
     * posted.
     */
    private fun displayNotificationPlayer(views: RemoteViews) {
        // Tapping the notification body opens AudioPlayerActivity.
        val intent = PendingIntent.getActivity(
                this,
                FEX_PLAYER_NOTIFICATION_ID,
                Intent(this, AudioPlayerActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationBuilder = NotificationCompat.Builder(this, MEDIA_SERVICE_NOTIFICATION_CHANNEL_ID)
                .setStyle(androidx.media.app.NotificationCompat.MediaStyle())
                .setCategory(Notification.CATEGORY_TRANSPORT)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setShowWhen(false)
                .setSmallIcon(R.drawable.ic_stat_fex)
                .setAutoCancel(false)
                .setContentIntent(intent)

        // API 24 and later use setCustomContentView, while older versions use setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setCustomContentView(views)
        } else {
            notificationBuilder.setContent(views)
        }
        notification = notificationBuilder.build()
        startForeground(FEX_PLAYER_NOTIFICATION_ID, notification)
    }

    /**
     * Button taps arrive here. A null intent, which comes from a sticky restart, or an unknown
     * action does nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            if (intent.action != null) {
                when (intent.action) {
                    ACTION_STOP -> {
                        FexAudioPlayer.controls.stop()
                    }
                    ACTION_PLAY_PAUSE -> {
                        FexAudioPlayer.controls.playPause()
                    }
                    ACTION_FORWARD -> {
                        FexAudioPlayer.controls.nextTrack()
                    }
                    ACTION_REWIND -> {
                        FexAudioPlayer.controls.previousTrack()
                    }
                }
            }
        }

        // START_STICKY asks the system to recreate the service if it is killed. In that case
        // onStartCommand receives a null intent, which the check above handles.
        return Service.START_STICKY
    }

    /**
     * Each button is wired to a PendingIntent for this service. All four share the same request
     * code and differ only in their action. The action is part of Intent equality, so they remain
     * four distinct PendingIntents.
     */
    private fun createRemoteViews(): RemoteViews {
        val removeViews = RemoteViews(packageName, R.layout.view_fex_player_notification)

        val playIntent = Intent(this, FexAudioPlayerService::class.java)
        playIntent.action = ACTION_PLAY_PAUSE

        val forwardIntent = Intent(this, FexAudioPlayerService::class.java)
        forwardIntent.action = ACTION_FORWARD

        val stopIntent = Intent(this, FexAudioPlayerService::class.java)
        stopIntent.action = ACTION_STOP


        val rewindIntent = Intent(this, FexAudioPlayerService::class.java)
        rewindIntent.action = ACTION_REWIND

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            removeViews.setImageViewResource(R.id.fex_not_stop, R.drawable.ic_stop_white)
            removeViews.setImageViewResource(R.id.fex_not_fast_rewind, R.drawable.ic_fast_rewind_white)
            removeViews.setImageViewResource(R.id.fex_not_fast_forward, R.drawable.ic_fast_forward_white)
            // The preview image is always the default artwork and no callback changes it.
            removeViews.setImageViewResource(R.id.fex_not_preview, R.drawable.ic_audio_default)
        } else {
            // Vector drawables cannot be loaded into RemoteViews directly on older APIs
            removeViews.setImageViewBitmap(R.id.fex_not_stop, createAppCompatRemoteBitmapIcon(this, R.drawable.ic_stop_white))
            removeViews.setImageViewBitmap(R.id.fex_not_fast_rewind, createAppCompatRemoteBitmapIcon(this, R.drawable.ic_fast_rewind_white))
            removeViews.setImageViewBitmap(R.id.fex_not_fast_forward, createAppCompatRemoteBitmapIcon(this, R.drawable.ic_fast_forward_white))
            removeViews.setImageViewBitmap(R.id.fex_not_preview, createAppCompatRemoteBitmapIcon(this, R.drawable.ic_audio_default))
        }

        removeViews.setOnClickPendingIntent(
                R.id.fex_not_stop,
                PendingIntent.getService(
                        this,
                        FEX_PLAYER_NOTIFICATION_ID,
                        stopIntent,
                        0)
        )
        removeViews.setOnClickPendingIntent(
                R.id.fex_not_play,
                PendingIntent.getService(
                        this,
                        FEX_PLAYER_NOTIFICATION_ID,
                        playIntent,
                        0)
        )
        removeViews.setOnClickPendingIntent(
                R.id.fex_not_fast_forward,
                PendingIntent.getService(
                        this,
                        FEX_PLAYER_NOTIFICATION_ID,
                        forwardIntent,
                        0)
        )
        removeViews.setOnClickPendingIntent(
                R.id.fex_not_fast_rewind,
                PendingIntent.getService(
                        this,
                        FEX_PLAYER_NOTIFICATION_ID,
                        rewindIntent,
                        0)
        )

        return removeViews
    }

    /**
     * Rasterizes a vector drawable at its intrinsic size into an ARGB_8888 bitmap. If the resource
     * cannot be loaded as a vector, create returns null and the !! throws.
     */
    private fun createAppCompatRemoteBitmapIcon(context: Context, @DrawableRes drawableVectorId: Int): Bitmap {
        val image = VectorDrawableCompat.create(context.resources, drawableVectorId, null)
        val bitmap = Bitmap.createBitmap(image!!.intrinsicWidth, image.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds are set to the whole canvas so that the drawing fills the bitmap exactly.
        image.setBounds(0, 0, canvas.width, canvas.height)
        image.draw(canvas)
        return bitmap
    }
}
