/*
 * Plays a list of remote files as one continuous ExoPlayer playlist in full screen, starting at
 * the file whose id came with the launching intent. onCreate reads that file and the shared file
 * list, then checkInternetConnection either shows an alert dialog or calls proceedConnection,
 * which builds one ExtractorMediaSource per file and then the player. The player's event listener
 * drives the loading overlay, the title and a background reconnect thread that posts its player
 * calls to the main thread. Dialog answers return through onDialogAction, which rechecks the
 * network, continues on mobile data or finishes. lastPosition, isReconnecting and currentThread
 * are shared by the listener, the reconnect Runnable and onDestroy.
 */
package net.dravevio.android.ui.storage.preview

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.DynamicConcatenatingMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlaybackControlView
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActVideoPreviewBinding
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexStorage
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.ui.base.DialogAction
import net.dravevio.android.ui.base.OnDialogFragmentInteractionListener
import net.dravevio.android.ui.base.SharedFilesTemporaryHolder
import net.dravevio.android.ui.base.showVideoPlaybackErrorDialogFragment
import timber.log.Timber

/**
 * Receives the results of the error dialogs opened by showAlertMessage through onDialogAction.
 */
class VideoPreviewActivity : BaseInjectableActivity(), OnDialogFragmentInteractionListener {
    private lateinit var binding: ActVideoPreviewBinding

    /**
     * Null until buildPlayer runs and again after onDestroy; the listener callbacks use !! and so
     * rely on it being set while events arrive.
     */
    var player: SimpleExoPlayer? = null
    /**
     * True from the first source error that is not a format error until the player reaches READY;
     * the reconnect thread reads it in its loop condition.
     */
    var isReconnecting: Boolean = false
    /**
     * Holds the sources in the same order as videoFileList, so a window index is also an index
     * into videoFileList.
     */
    var playList: DynamicConcatenatingMediaSource? = null
    private var sourceList: MutableList<MediaSource>? = null
    private var videoFileList: List<FexFile>? = null
    /**
     * Index into videoFileList of the file on screen; getUnavailableTitle reads it for the error
     * dialog title.
     */
    private var currentPlayerPosition: Int = 0
    /**
     * Playback position in milliseconds, saved when a reconnect starts; 0 means there is nothing
     * to restore.
     */
    private var lastPosition: Long = 0
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * reconnect thread run there.
     */
    private val handler = Handler()
    private var currentThread: Thread? = null
    private var activeNetwork: NetworkInfo? = null
    /**
     * Set by onResume and onPause; a READY state that arrives while this is false pauses playback
     * again.
     */
    private var isActivityVisible: Boolean = false
    private var fexFileTitle: String? = null
    private var fexFileId: Long? = null

    private val eventListener = object : Player.EventListener {
        override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            // Each time loading starts while a saved position exists, the player seeks there, so a
            // re-prepared playlist resumes instead of restarting from the beginning.
            if (isLoading && lastPosition != 0L) {
                player!!.seekTo(lastPosition)
            }
        }

        override fun onTracksChanged(trackGroups: TrackGroupArray,
                                     trackSelections: TrackSelectionArray) {
            Timber.d("TRACK CHANGED, CURRENT POSITION: ${player!!.currentPeriodIndex}")
            currentPlayerPosition = player!!.currentPeriodIndex
            // The bounds check skips the title update when the period index is -1 or past the
            // list, e.g. while the timeline is empty.
            if (currentPlayerPosition >= 0 && currentPlayerPosition < videoFileList!!.size) {
                val file = videoFileList!![player!!.currentPeriodIndex]
                fexFileTitle = file.name
            }
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    showLoadingProgress(true)
                }
                Player.STATE_READY -> {
                    showLoadingProgress(false)
                    seekToLastPositionIfNeeded()
                    changeReconnectionStatus(false)
                    // READY can arrive after onPause, for example when the reconnect loop has set
                    // playWhenReady to true; this keeps a hidden activity paused.
                    if (!isActivityVisible) {
                        player!!.playWhenReady = false
                    }
                }
                Player.STATE_IDLE -> {
                    binding.actVideoPreviewProgress.visibility = View.VISIBLE
                    binding.actVideoPreviewProgressText.visibility = View.VISIBLE
                }
                // At the end of the playlist, stopPlayer rewinds to the first file at 0 ms and
                // pauses instead of releasing the player.
                Player.STATE_ENDED -> stopPlayer()
                else -> {
                }
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    // A source that cannot be parsed gets the FILE_NOT_FOUND dialog; any other
                    // source error, such as a lost connection, starts the reconnect loop instead.
                    if (error.sourceException is UnrecognizedInputFormatException) {
                        showAlertMessage(FILE_NOT_FOUND)
                    } else {
                        changeReconnectionStatus(true)
                    }
                }
                ExoPlaybackException.TYPE_UNEXPECTED ->
                    showAlertMessage(ERROR_OCCURRED)
                ExoPlaybackException.TYPE_RENDERER ->
                    showAlertMessage(FILE_FORMAT_DOESNOT_SUPPORT)
                else -> {
                }
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {
            Timber.d("POSITION DISCONTINUITY CHANGED, CURRENT POSITION: ${player!!.currentWindowIndex}")
            setCurrentTitleAndPosition()
        }

        override fun onSeekProcessed() {
        }

        // Shows or hides the spinner and its text together and dims the title while buffering.
        private fun showLoadingProgress(isLoading: Boolean) {
            if (isLoading) {
                binding.actVideoPreviewProgress.visibility = View.VISIBLE
                binding.actVideoPreviewProgressText.visibility = View.VISIBLE
                binding.actVideoPreviewPlayerTitle.setTextColor(ContextCompat.getColor(this@VideoPreviewActivity, R.color.text_disable_color))
            } else {
                binding.actVideoPreviewProgress.visibility = View.GONE
                binding.actVideoPreviewProgressText.visibility = View.GONE
                binding.actVideoPreviewPlayerTitle.setTextColor(ContextCompat.getColor(this@VideoPreviewActivity, android.R.color.white))
            }
        }

        private fun seekToLastPositionIfNeeded() {
            // Seeks only during a reconnect, so a normal READY after a user seek does not jump
            // back to an old position.
            if (lastPosition != 0L && isReconnecting) {
                player!!.seekTo(lastPosition)
            }
        }

        // Acts only on a change of state: a second error while already reconnecting does nothing,
        // so lastPosition keeps the position from the first failure and only one thread runs.
        private fun changeReconnectionStatus(isReconnectNeeded: Boolean) {
            if (isReconnectNeeded) {
                if (!isReconnecting) {
                    lastPosition = player!!.currentPosition
                    isReconnecting = true
                    currentThread = Thread(tryToReconnect)
                    currentThread!!.start()
                }
            } else {
                if (isReconnecting) {
                    isReconnecting = false
                    lastPosition = 0
                    // Interrupting wakes the thread from its sleep; its loop also ends because
                    // isReconnecting is now false.
                    currentThread!!.interrupt()
                }
            }
        }


        private fun stopPlayer() {
            player!!.seekTo(0, 0)
            player!!.playWhenReady = false
        }
    }

    private val playbackControlVisibilityListener = object : PlaybackControlView.VisibilityListener {
        override fun onVisibilityChange(visibility: Int) {
            // 0 is View.VISIBLE: the title bar follows the controller, and hiding the controller
            // also hides the system bars again.
            if (visibility == 0) {
                binding.actVideoPreviewPlayerTitleContainer.visibility = View.VISIBLE
            } else {
                binding.actVideoPreviewPlayerTitleContainer.visibility = View.INVISIBLE
                hideSystemUI()
            }
        }
    }

    // Re-prepares the playlist every 10 seconds until playback is ready again
    private var tryToReconnect = Runnable {
        while (isReconnecting) {
            if (Thread.currentThread().isInterrupted) {
                break
            }
            // Player calls are posted to the main thread through handler rather than made from
            // this thread; player?. covers a player already released by onDestroy.
            handler.post {
                Timber.e("INTERRUPTED?")
                player?.prepare(playList)
                player?.playWhenReady = true
            }
            try {
                Thread.sleep(10000)
            } catch (e: InterruptedException) {
                // Catching InterruptedException clears the interrupt flag, so it is set again here
                // and the next loop check breaks out.
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Name of the file at currentPlayerPosition, used as the title of every error dialog.
     */
    private fun getUnavailableTitle(): String = videoFileList!![currentPlayerPosition].name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.act_video_preview)
        binding.actVideoPreviewPlayerClose.setOnClickListener { onBackPressed() }
        // Recolors the first child of any PlayerControlView inside the player view; any Throwable
        // is swallowed so this styling step cannot stop onCreate.
        binding.actVideoPreviewExoPlayer.apply {
            val count = childCount
            try {
                for (i in 0..count) {
                    val onScreenController = getChildAt(i) as? PlayerControlView
                    onScreenController?.let {
                        it.getChildAt(0)?.setBackgroundColor(ContextCompat.getColor(this@VideoPreviewActivity, R.color.nav_drawer_bg))
                    }
                }
            } catch (ignored: Throwable) {
            }
        }

        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        hideSystemUI()
        val uiHandler = Handler()
        // When the system bars come back (FULLSCREEN flag cleared), the controller is shown and
        // hidden again after its timeout, 2000 ms once buildPlayer has set it; earlier pending
        // hides are removed so only the latest one runs.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                binding.actVideoPreviewExoPlayer.showController()
                uiHandler.removeCallbacksAndMessages(null)

                uiHandler.postDelayed({ binding.actVideoPreviewExoPlayer.hideController() },
                        binding.actVideoPreviewExoPlayer.controllerShowTimeoutMs.toLong())
            } else {
                binding.actVideoPreviewExoPlayer.hideController()
            }
        }

        sourceList = ArrayList(20)
        val file = intent.getParcelableExtra<FexFile>("file_key")
        val files = SharedFilesTemporaryHolder.getFiles()
        // Both the intent file and the shared list are required; without either the activity
        // closes before any player is built.
        if (file == null || files == null) {
            finish()
            return
        }
        // An empty shared list plays only the intent's file; otherwise every shared item is cast
        // to FexFile.
        videoFileList = if (files.isEmpty()) listOf(file) else files.map { it as FexFile }
        // generatePlayList and buildPlayer use this id to choose the starting file and its title.
        fexFileId = file.id
        checkInternetConnection()
    }

    private fun hideSystemUI() {
        val decorView = window.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN  // hide status bar
                )
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * No network info gives CONNECTION_IDENTIFY_ERROR, a network that is not connecting gives
     * CONNECTION_WARNING, mobile data gives CONNECTION_MOBILE for the user to confirm, and any
     * other connected type starts playback at once.
     */
    private fun checkInternetConnection() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        activeNetwork = connectivityManager.activeNetworkInfo
        activeNetwork?.let {
            if (!it.isConnectedOrConnecting) {
                showAlertMessage(CONNECTION_WARNING)
            } else {
                if (it.type == ConnectivityManager.TYPE_MOBILE) {
                    showAlertMessage(CONNECTION_MOBILE)
                } else {
                    proceedConnection()
                }
            }
        } ?: showAlertMessage(CONNECTION_IDENTIFY_ERROR)
    }

    /**
     * The playlist is generated first because buildPlayer reads sourceList and
     * currentPlayerPosition.
     */
    private fun proceedConnection() {
        generatePlayList()
        buildPlayer()
    }

    private fun generatePlayList() {
        val extractorsFactory = DefaultExtractorsFactory()
        videoFileList!!.forEachIndexed { index, mediaFile ->
            if (fexFileId != null && fexFileId == mediaFile.id) {
                currentPlayerPosition = index
                fexFileTitle = mediaFile.name
            }
            addToSourceList(extractorsFactory, mediaFile)
        }
    }

    private fun addToSourceList(extractorsFactory: ExtractorsFactory, mediaFile: FexFile) {
        // getPlayRequest supplies the url and the headers that each file's source uses for its
        // HTTP requests.
        FexStorage.INSTANCE.getPlayRequest(mediaFile).apply {
            sourceList!!.add(ExtractorMediaSource(Uri.parse(url),
                    prepareDataSourceFactory(headers),
                    extractorsFactory,
                    null, null))
        }
    }

    private fun buildPlayer() {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build()

        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector)
        val tvTitle = binding.actVideoPreviewPlayerTitle
        // The initial title comes from the file with fexFileId, looked up in videoFileList.
        tvTitle.text = videoFileList!!.first { it.id == fexFileId }.name

        binding.actVideoPreviewExoPlayer.apply {
            // Also sets the delay used by the system UI listener set up in onCreate.
            controllerShowTimeoutMs = 2000
            setControllerVisibilityListener(playbackControlVisibilityListener)
            player = this@VideoPreviewActivity.player
        }

        playList = DynamicConcatenatingMediaSource()
        // Sources are added before prepare, the listener is added before play starts, and the seek
        // then moves to the starting file at 0 ms.
        sourceList!!.forEach { playList!!.addMediaSource(it) }
        player!!.prepare(playList)
        player!!.setAudioAttributes(audioAttributes, true)
        player!!.addListener(eventListener)
        player!!.playWhenReady = true
        player!!.seekTo(currentPlayerPosition, 0)
        stopAudioPlayer()
    }

    /**
     * Builds an HTTP source factory with an app user agent, no transfer listener, default timeouts
     * and cross-protocol redirects allowed.
     */
    private fun prepareDataSourceFactory(headers: Map<String, String>): DataSource.Factory = DefaultHttpDataSourceFactory(
            Util.getUserAgent(this, "FexID"),
            null,
            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
            true).apply {
        // Each header becomes a default request property, so every request for this file carries
        // it.
        headers.forEach { (key, value) -> setDefaultRequestProperty(key, value) }
    }

    private fun setCurrentTitleAndPosition() {
        val windowIndex = player!!.currentWindowIndex
        // Updates only when the window really changed and lies inside the list; moving from window
        // 0 to 1 shows the second file's name.
        if (currentPlayerPosition != windowIndex && windowIndex >= 0 && windowIndex < videoFileList!!.size) {
            fexFileTitle = videoFileList!![windowIndex].name
            binding.actVideoPreviewPlayerTitle.text = videoFileList!![windowIndex].name
            currentPlayerPosition = windowIndex
        }
    }

    private fun showAlertMessage(typeOfError: Int) {
        showVideoPlaybackErrorDialogFragment(this, typeOfError, getUnavailableTitle())
    }

    override fun onResume() {
        super.onResume()
        isActivityVisible = true
        // Resumes playback when the activity returns; before buildPlayer the player is null and
        // nothing happens.
        player?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        isActivityVisible = false
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released and cleared, and the reconnect thread is interrupted so it stops
        // re-preparing a player that no longer exists.
        player?.release()
        player = null
        currentThread?.interrupt()
    }

    override fun onDialogAction(action: DialogAction) {
        when (action) {
            is DialogAction.VideoPlaybackErrorDialogFragmentAction -> {
                // Network codes recheck the connection, the mobile code proceeds on mobile data,
                // and playback or file errors close the activity.
                when (action.errorCode) {
                    CONNECTION_WARNING,
                    CONNECTION_IDENTIFY_ERROR -> checkInternetConnection()
                    CONNECTION_MOBILE -> proceedConnection()
                    ERROR_OCCURRED,
                    FILE_NOT_FOUND,
                    FILE_FORMAT_DOESNOT_SUPPORT -> finish()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Error codes passed to the dialog and returned in action.errorCode; each value is distinct so
     * onDialogAction can tell them apart.
     */
    companion object {
        const val CONNECTION_WARNING = 0
        const val CONNECTION_MOBILE = 2
        const val CONNECTION_IDENTIFY_ERROR = 3
        const val ERROR_OCCURRED = 1
        const val FILE_FORMAT_DOESNOT_SUPPORT = 4
        const val FILE_NOT_FOUND = 5
    }
}
