package net.dravevio.android.preview

import android.app.Activity
import android.app.Service
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.solrivo.fex_android.R
import net.dravevio.android.audio.AudioPlayerActivity
import net.dravevio.android.audio.FexAudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A tapped audio file plays the folder's audio: mini player, full player, notification buttons, row marker, streamed with the token. */
class AudioPlayerTest : PreviewAppTest() {

    @Test fun playsTheFolderAudio() {
        server.createUser("dan", "secret123")
        listOf("a.mp3", "b.mp3", "c.mp3", "d.jpg").forEach { server.putFile("dan", "/Music/$it", it.toByteArray()) }
        val explorer = openFolder("dan", "Music")
        tapRow(explorer, "b.mp3")
        val service = Robolectric.buildService(FexAudioPlayerService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()

        // The stream is asked for with the token; the mini player shows the title and time, the row its marker.
        waitUntil("a stream at the back end") { plays().size == 1 }
        assertShows(explorer, "b.mp3", "0:00 / 0:00")
        assertEquals(View.VISIBLE, explorer.findViewById<View>(R.id.act_object_explorer_fex_player_holder).visibility)
        waitUntil("b.mp3's marker") { row(explorer, "b.mp3").findViewById<View>(R.id.btn_media_play).visibility == View.VISIBLE }
        assertEquals(View.GONE, row(explorer, "a.mp3").findViewById<View>(R.id.btn_media_play).visibility)

        // The notification shows the track; its buttons pause and play.
        assertTrue(notification(service).contains("b.mp3"))
        notificationButton(service, R.id.fex_not_play)
        idle(3)
        assertEquals("0:00", time(explorer))
        notificationButton(service, R.id.fex_not_play)
        idle(3)
        assertEquals("0:03", time(explorer))

        // The mini player opens the full player, which skips, seeks, loops and shuffles.
        explorer.findViewById<View>(R.id.act_object_explorer_fex_player).performClick()
        val player: AudioPlayerActivity = follow(nextStarted(explorer))
        assertShows(player, "b.mp3")
        player.findViewById<View>(R.id.act_audio_player_forward).performClick()
        assertShows(player, "c.mp3")
        waitUntil("c.mp3's stream") { plays().size == 2 && plays()[1] != plays()[0] }
        val played = player.findViewById<TextView>(R.id.act_audio_player_time_played)
        waitUntil("c.mp3 to play") { idle(1); played.text != "0:00" }
        idle(5)
        val bar = player.findViewById<SeekBar>(R.id.act_audio_player_progress)
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idle(2)
        assertTrue(played.text in listOf("0:01", "0:02"))

        // Rewinding at the first track stays there; with looping on it goes round to the last.
        repeat(3) { player.findViewById<View>(R.id.act_audio_player_rewind).performClick() }
        assertShows(player, "a.mp3")
        player.findViewById<View>(R.id.act_audio_player_loop).performClick()
        player.findViewById<View>(R.id.act_audio_player_rewind).performClick()
        assertShows(player, "c.mp3")
        val shuffleOff = player.findViewById<android.widget.ImageView>(R.id.act_audio_player_shuffle).drawable
        player.findViewById<View>(R.id.act_audio_player_shuffle).performClick()
        assertTrue(shuffleOff !== player.findViewById<android.widget.ImageView>(R.id.act_audio_player_shuffle).drawable)
        val options = app.getSharedPreferences("fex_player_options", Context.MODE_PRIVATE)
        assertTrue(options.getBoolean("fex_player_option_loop", false) && options.getBoolean("fex_player_option_shuffle", false))

        // The notification's skip goes on; its stop closes the player everywhere.
        notificationButton(service, R.id.fex_not_fast_forward)
        waitUntil("the next track") { notification(service).none { it == "c.mp3" } }
        notificationButton(service, R.id.fex_not_stop)
        waitUntil("the player to close") { player.isFinishing && shadowOf(service).isStoppedBySelf }
        assertEquals(View.GONE, explorer.findViewById<View>(R.id.act_object_explorer_fex_player).visibility)
    }

    /** The play URL paths requested with the token, in order. */
    private fun plays() = server.contentRequests().filter { it["path"]!!.endsWith("/play") && it["Authorization"] == token() }
        .map { it["path"] }.distinct()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun time(explorer: Activity) = explorer.findViewById<TextView>(R.id.fex_player_time).text.split(" / ")[0]

    private fun notificationView(service: Service) =
        shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))

    private fun notification(service: Service) = texts(notificationView(service))

    /** Taps a notification button, delivering the service intent its PendingIntent starts. */
    private fun notificationButton(service: FexAudioPlayerService, id: Int) {
        notificationView(service).findViewById<View>(id).performClick()
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
