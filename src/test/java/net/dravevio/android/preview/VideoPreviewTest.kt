package net.dravevio.android.preview

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.solrivo.fex_android.R
import net.dravevio.android.storage.FexFile
import net.dravevio.android.ui.storage.preview.VideoPlaybackErrorDialogFragment
import net.dravevio.android.ui.storage.preview.VideoPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The video preview asks per network type, then plays the folder's videos from play_url with the code's headers. */
class VideoPreviewTest : PreviewAppTest() {
    private lateinit var mobile: NetworkInfo

    @Test fun playsTheFolderVideosAfterTheNetworkCheck() {
        server.createUser("cat", "secret123")
        listOf("a.mp4", "b.mkv", "c.mp3", "d.txt").forEach { server.putFile("cat", "/Clips/$it", it.toByteArray()) }
        val explorer = openFolder("cat", "Clips")
        val cm = app.getSystemService(ConnectivityManager::class.java)

        // Offline, the explorer opens nothing and says so.
        mobile = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        tapRow(explorer, "b.mkv")
        assertShows(explorer, app.getString(R.string.connection_error_text))
        assertEquals(null, shadowOf(explorer).nextStartedActivity)

        // The network gone once the player opens: the identify error, whose second button closes the player.
        var video = open(explorer, null)
        var dialog = errorDialog(video)
        assertEquals(app.getString(R.string.connection_identify_error), dialog.findViewById<TextView>(R.id.dlg_video_error_text).text)
        dialog.findViewById<Button>(R.id.dlg_video_error_button_cancel).performClick()
        assertTrue(video.isFinishing)

        // A network that is not connected: the connection warning; OK checks again.
        video = open(explorer, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        dialog = errorDialog(video)
        assertEquals(app.getString(R.string.connection_error_text), dialog.findViewById<TextView>(R.id.dlg_video_error_text).text)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dlg_video_error_button_cancel).visibility)

        // Mobile data: asked first; accepting plays.
        shadowOf(cm).setActiveNetworkInfo(mobile)
        dialog.findViewById<Button>(R.id.dlg_video_error_button_ok).performClick()
        dialog = errorDialog(video)
        assertEquals(app.getString(R.string.connection_warning_text), dialog.findViewById<TextView>(R.id.dlg_video_error_text).text)
        dialog.findViewById<Button>(R.id.dlg_video_error_button_ok).performClick()

        // The playlist holds the folder's videos from play_url, starting on the tapped one, requested with the headers.
        val b = video.intent.getParcelableExtra<FexFile>("file_key")!!
        val files = video.playList!!
        val uris = (0 until files.getSize()).map { (files.getMediaSource(it) as ExtractorMediaSource).uri.toString() }
        assertEquals(2, uris.size)
        assertTrue(uris.contains(b.playUrl))
        assertShows(video, "b.mkv")
        waitUntil("b.mkv's stream at the back end") {
            requestsOf(b.playUrl).any { it["Authorization"] == token() && it["Fsp-Version"] == "1.0.0" }
        }
        waitUntil("the player to be ready") { video.findViewById<View>(R.id.act_video_preview_progress).visibility == View.GONE }
        assertEquals(uris.indexOf(b.playUrl), video.player!!.currentWindowIndex)
    }

    /** Taps b.mkv on mobile data and opens the player as the network turns to [network]. */
    private fun open(explorer: Activity, network: NetworkInfo?): VideoPreviewActivity {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        cm.setActiveNetworkInfo(mobile)
        tapRow(explorer, "b.mkv")
        val opened = nextStarted(explorer)
        cm.setActiveNetworkInfo(network)
        return follow(opened)
    }

    private fun errorDialog(video: VideoPreviewActivity): View {
        var v: View? = null
        waitUntil("the error dialog") {
            v = video.supportFragmentManager.findFragmentByTag(VideoPlaybackErrorDialogFragment.FRAGMENT_TAG)?.takeIf { it.isResumed }?.view
            v != null
        }
        return v!!
    }

}
