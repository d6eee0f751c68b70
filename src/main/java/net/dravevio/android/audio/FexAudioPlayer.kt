/*
 * Wraps a single ExoPlayer instance that streams a list of FexFile items as one concatenated
 * playlist and reports its state to observers. play builds a fresh player, turns each file into a
 * tagged media source, seeks to the chosen track, applies the stored shuffle and loop choices, and
 * starts FexAudioPlayerService. ExoPlayer events go through FexExoPlayerListener into the notify
 * methods, which fan out to the observers; a Handler reposts a progress update every second while
 * playing. Audio focus and phone call listeners pause and resume playback. init must run first,
 * because the context and the system services come from it.
 */
package net.dravevio.android.audio

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import net.dravevio.android.core.network.FexApiFactory
import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.PlayRequest
import net.dravevio.android.utils.NetworkUtils
import net.dravevio.android.utils.booleanPref
import timber.log.Timber
import java.util.Collections
import java.util.WeakHashMap

/**
 * The lint suppression covers the Context kept in a field of this process-wide object.
 */
@SuppressLint("StaticFieldLeak")
object FexAudioPlayer {

    /**
     * Preference file name and keys backing the shuffle and loop properties below.
     */
    private const val FEX_PLAYER_OPTIONS = "fex_player_options"
    private const val FEX_PLAYER_OPTION_SHUFFLE = "fex_player_option_shuffle"
    private const val FEX_PLAYER_OPTION_LOOP = "fex_player_option_loop"

    /**
     * Set by init and read by play and preparePlayer.
     */
    private var applicationContext: Context? = null

    private var audioManager: AudioManager? = null
    /**
     * Stays null if the telephony service lookup throws; every use is null-safe and wrapped in
     * try, so call handling is then simply off.
     */
    private var telephonyManager: TelephonyManager? = null

    /**
     * Replaced on every play and nulled by releasePlayer; all methods check for null, so controls
     * do nothing before play or after stop.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * One listener instance is reused across players; it is detached before each release.
     */
    private var listener = FexExoPlayerListener()

    /**
     * Stored through booleanPref, so the last shuffle and loop choices persist, are applied on
     * each play and are sent to each new observer.
     */
    private var shuffle by booleanPref(FEX_PLAYER_OPTIONS, FEX_PLAYER_OPTION_SHUFFLE, false)
    private var loop by booleanPref(FEX_PLAYER_OPTIONS, FEX_PLAYER_OPTION_LOOP, false)

    /**
     * Holds the files passed to play in the same order as the media windows, so a window tag (the
     * file id) can be mapped back to its FexFile.
     */
    private val playlist: MutableList<FexFile> = mutableListOf()

    /**
     * Keys are held weakly, so an observer that is no longer referenced elsewhere drops out even
     * without removePlayerObservers.
     */
    private var playerObservers: MutableSet<PlayerObserver> =
        Collections.newSetFromMap(WeakHashMap<PlayerObserver, Boolean>())

    private val fexPhoneStateListener = FexPhoneStateListener()
    private val audioFocusChangedListener = FexAudioFocusChangeListener()

    /**
     * Returns the tag set with setTag(it.id) for the current window, or -1 when there is no
     * player, the timeline is empty, or reading or casting the tag throws.
     */
    private val currentTag: Long
        get() {
            return try {
                val exoPlayer = FexAudioPlayer.exoPlayer
                if (exoPlayer != null && exoPlayer.currentTimeline != null && !exoPlayer.currentTimeline.isEmpty) {
                    exoPlayer.currentTag as Long
                } else {
                    -1L
                }
            } catch (e: Throwable) {
                -1L
            }
        }

    /**
     * Linear search of playlist by id; with duplicate ids the first match wins, and it is null
     * when no file matches currentTag.
     */
    private val currentTrack: FexFile?
        get() {
            return playlist.firstOrNull { it.id == currentTag }
        }

    /**
     * Public entry point for the UI and the service: stop maps to close, and next and previous map
     * to fastForward and rewind.
     */
    val controls: FexPlayerControls = object : FexPlayerControls {
        override fun play(currentTrack: FexFile, tracks: List<FexFile>) {
            this@FexAudioPlayer.play(currentTrack, tracks)
        }

        override fun playPause() {
            this@FexAudioPlayer.playPause()
        }

        override fun stop() {
            close()
        }

        override fun nextTrack() {
            fastForward()
        }

        override fun previousTrack() {
            rewind()
        }

        // Position is in seconds; search converts it to milliseconds.
        override fun search(position: Int) {
            this@FexAudioPlayer.search(position)
        }

        override fun switchShuffle() {
            this@FexAudioPlayer.switchShuffle()
        }

        override fun switchLooping() {
            this@FexAudioPlayer.switchLooping()
        }
    }

    /**
     * Must be called before play and before observers are added; a failing telephony lookup is
     * swallowed.
     */
    fun init(applicationContext: Context) {
        this.applicationContext = applicationContext
        this.audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            this.telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        } catch (e: Throwable) {
        }
    }

    /**
     * Each call discards the previous player and builds a new one, so no playback state carries
     * over between lists.
     */
    private fun play(currentTrack: FexFile, audioSources: List<FexFile>) {
        Timber.d("play Player state: ${FexAudioPlayer.exoPlayer?.playbackState}")

        preparePlayer()

        // Streams are fetched with the same OkHttp client that FexApiFactory exposes for API
        // calls.
        val dataSourceFactory = OkHttpDataSourceFactory(FexApiFactory.okHttpClient, null, null, null)

        val audioSource = ConcatenatingMediaSource()

        // playlist is refilled before the sources are built, so list index i and window i refer to
        // the same file.
        playlist.clear()
        playlist.addAll(audioSources)

        // Each file becomes one window tagged with its id; constant-bitrate seeking lets seeks
        // work on streams that have no seek index.
        audioSources.map {
            val url = PlayRequest(it).url
            ExtractorMediaSource.Factory(dataSourceFactory)
                    .setExtractorsFactory(
                            DefaultExtractorsFactory()
                                    .setConstantBitrateSeekingEnabled(true)
                    )
                    .setTag(it.id)
                    .createMediaSource(Uri.parse(url))
        }.forEach {
            audioSource.addMediaSource(it)
        }

        FexAudioPlayer.exoPlayer?.run {
            // After prepare, the seek targets the window of currentTrack at its default position,
            // e.g. tracks [A, B, C] with current B gives seekTo(1, TIME_UNSET).
            FexAudioPlayer.exoPlayer?.prepare(audioSource)

            playWhenReady = true
            requestFocus()
            seekTo(audioSources.indexOf(currentTrack), C.TIME_UNSET)

            // The stored modes are applied after prepare; if a mode changes, the listener reports
            // it to observers.
            shuffleModeEnabled = shuffle
            repeatMode = if (loop) {
                Player.REPEAT_MODE_ALL
            } else {
                Player.REPEAT_MODE_OFF
            }
        }

        // The service is started after playback is set up.
        val serviceIntent = Intent(applicationContext, FexAudioPlayerService::class.java)
        applicationContext?.startService(serviceIntent)
    }

    /**
     * With a pending error, resumes by retrying with playWhenReady set; otherwise toggles play and
     * pause and refreshes progress, which starts or stops the one-second loop.
     */
    private fun playPause() {
        exoPlayer?.run {
            if (playbackError != null) {
                requestFocus()
                playWhenReady = true
                retry()
            } else {
                playWhenReady = !playWhenReady
                if (playWhenReady) {
                    requestFocus()
                }
                updateProgressBar()
            }
        }
    }

    /**
     * After this, currentTag is -1 and every control does nothing until play is called again.
     */
    private fun close() {
        releasePlayer()
        audioManager?.abandonAudioFocus(audioFocusChangedListener)
        notifyClosed()
    }

    /**
     * The listener is removed before release, so the released player does not call back into this
     * object.
     */
    private fun releasePlayer() {
        exoPlayer?.removeListener(listener)
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Always releases any old player first, then creates one with adaptive track selection and
     * media/music audio attributes.
     */
    private fun preparePlayer() {
        releasePlayer()

        val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory(DefaultBandwidthMeter())
        val trackSelector = DefaultTrackSelector(adaptiveTrackSelectionFactory)

        val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .build()

        exoPlayer = ExoPlayerFactory.newSimpleInstance(applicationContext, trackSelector).apply {
            setAudioAttributes(audioAttributes)
            addListener(listener)
        }
    }

    /**
     * nextWindowIndex follows shuffle and repeat mode; when there is none, e.g. on the last of 3
     * tracks with repeat off, it jumps back to window 0.
     */
    private fun fastForward() {
        exoPlayer?.let { exoPlayer ->
            val timeline = exoPlayer.currentTimeline
            if (timeline.isEmpty) return

            val currentIndex = exoPlayer.currentWindowIndex
            val next = exoPlayer.nextWindowIndex

            Timber.d("fastForward $currentIndex $next ${timeline.windowCount} ${timeline.periodCount}")

            if (next != C.INDEX_UNSET) {
                FexAudioPlayer.exoPlayer?.seekTo(next, C.TIME_UNSET)
            } else {
                FexAudioPlayer.exoPlayer?.seekTo(0, C.TIME_UNSET)
            }
        }
    }

    /**
     * Seeks to the previous window, or, when there is none (first track with repeat off), restarts
     * the current track at position 0.
     */
    fun rewind() {
        exoPlayer?.let { exoPlayer ->
            val timeline = exoPlayer.currentTimeline
            if (timeline.isEmpty) return

            val currentIndex = exoPlayer.currentWindowIndex
            val next = exoPlayer.nextWindowIndex
            val prev = exoPlayer.previousWindowIndex

            Timber.d("fastForward $currentIndex $next ${timeline.windowCount} ${timeline.periodCount}")

            if (prev != C.INDEX_UNSET) {
                FexAudioPlayer.exoPlayer?.seekTo(prev, C.TIME_UNSET)
            } else {
                FexAudioPlayer.exoPlayer?.seekTo(0)
            }
        }
    }

    /**
     * Seeks inside the current window, e.g. position 90 becomes 90000 ms.
     */
    fun search(position: Int) {
        exoPlayer?.let {
            FexAudioPlayer.exoPlayer?.seekTo(position * 1000L)
        }
    }

    /**
     * Flips the player flag and stores it; observers learn of the change through
     * onShuffleModeEnabledChanged.
     */
    fun switchShuffle() {
        exoPlayer?.run {
            shuffleModeEnabled = !shuffleModeEnabled
            shuffle = shuffleModeEnabled
        }
    }

    /**
     * Toggles between OFF and ALL and stores the choice; any mode other than OFF, including
     * REPEAT_MODE_ONE, counts as on and becomes OFF.
     */
    fun switchLooping() {
        exoPlayer?.run {
            repeatMode = if (repeatMode == Player.REPEAT_MODE_OFF) {
                loop = true
                Player.REPEAT_MODE_ALL
            } else {
                loop = false
                Player.REPEAT_MODE_OFF
            }
        }
    }

    /**
     * Requests full music-stream focus; the result is not checked, and later changes arrive in
     * FexAudioFocusChangeListener.
     */
    private fun requestFocus() {
        audioManager?.requestAudioFocus(audioFocusChangedListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    /**
     * Also calls updateProgressBar, so reporting play starts the one-second progress loop.
     */
    private fun notifyPlay(fexFile: FexFile, totalTime: Long, playedTime: Long) {
        Timber.d("notifyPlay $fexFile $totalTime $playedTime")
        playerObservers.forEach { it.onPlay(fexFile, totalTime, playedTime) }
        updateProgressBar()
    }

    private fun notifyPause(fexFile: FexFile, totalTime: Long, playedTime: Long) {
        Timber.d("notifyPause $fexFile $totalTime $playedTime")
        playerObservers.forEach { it.onPause(fexFile, totalTime, playedTime) }
    }

    private fun notifyProgressChanged(totalTime: Long, playedTime: Long) {
        Timber.d("notifyProgressChanged $totalTime $playedTime")
        // isLoading is reported as false when there is no player.
        playerObservers.forEach { it.onProgress(totalTime, playedTime, exoPlayer?.isLoading ?: false) }
    }

    /**
     * Reports the track under the current tag, then closes the player, so reaching the end of the
     * list tears playback down.
     */
    private fun notifyCompleted() {
        currentTrack?.run {
            playerObservers.forEach { it.onCompleted(this) }
        }
        close()
    }

    private fun notifyShuffleChanged(shuffleEnable: Boolean) {
        playerObservers.forEach { it.onShuffleChanged(shuffleEnable) }
    }

    private fun notifyLoopChanged(loopEnabled: Boolean) {
        playerObservers.forEach { it.onLoopChanged(loopEnabled) }
    }

    private fun notifyClosed() {
        playerObservers.forEach { it.onClosed() }
    }

    /**
     * The first observer turns on call-state listening; every current observer is then sent the
     * present play state, shuffle and loop.
     */
    fun addPlayerObservers(observer: PlayerObserver) {
        if (playerObservers.size == 0) {
            try {
                telephonyManager?.listen(fexPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            } catch (e: Throwable) {
            }
        }
        playerObservers.add(observer)

        notifyPlayPause()
        notifyShuffleChanged(shuffle)
        notifyLoopChanged(loop)
    }

    /**
     * Removing the last observer turns call-state listening off.
     */
    fun removePlayerObservers(observer: PlayerObserver) {
        playerObservers.remove(observer)
        if (playerObservers.size == 0) {
            try {
                telephonyManager?.listen(fexPhoneStateListener, PhoneStateListener.LISTEN_NONE)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Reports play or pause depending on playWhenReady; it reports nothing when idle or ended, or
     * when no file matches the current tag.
     */
    private fun notifyPlayPause() {
        val playbackState = exoPlayer?.playbackState ?: Player.STATE_IDLE

        // An unknown duration or a missing player both give 0, since null differs from TIME_UNSET
        // and then falls back to 0.
        val totalTime = if (exoPlayer?.duration != C.TIME_UNSET) exoPlayer?.duration ?: 0 else 0
        val playedTime = exoPlayer?.currentPosition ?: 0

        Timber.d("notifyPlayPause $totalTime $playedTime $playbackState $currentTrack")

        val current = currentTrack
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && current != null) {
            if (exoPlayer != null && exoPlayer!!.playWhenReady) {
                notifyPlay(current, totalTime, playedTime)
            } else {
                notifyPause(current, totalTime, playedTime)
            }
        }
    }

    /**
     * Created with the looper of the thread that first accesses this object; progress updates run
     * on that thread.
     */
    private val progressHandler = Handler()
    private val updateProgressAction = Runnable { updateProgressBar() }

    /**
     * Removing pending callbacks before posting keeps at most one scheduled update, even though
     * this is called from several places.
     */
    private fun updateProgressBar() {
        val totalTime = if (exoPlayer?.duration != C.TIME_UNSET) exoPlayer?.duration ?: 0 else 0
        val playedTime = exoPlayer?.currentPosition ?: 0

        Timber.d("updateProgressBar $totalTime $playedTime")

        notifyProgressChanged(totalTime, playedTime)

        progressHandler.removeCallbacks(updateProgressAction)

        // Keep refreshing progress once a second while actually playing
        val playbackState = exoPlayer?.playbackState ?: Player.STATE_IDLE
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            if (exoPlayer?.playWhenReady == true) {
                progressHandler.postDelayed(updateProgressAction, 1000)
            }
        }
    }

    /**
     * Offline: reports a pause with zero times and leaves the player in its error state for
     * playPause to retry. Online: skips to the next window and retries, or closes when there is
     * none.
     */
    private fun onPlaybackError() {
        if (!NetworkUtils.isConnected()) {
            currentTrack?.run {
                notifyPause(this, 0, 0)
            }
            return
        }

        exoPlayer?.let { exoPlayer ->
            val timeline = exoPlayer.currentTimeline
            if (timeline.isEmpty) return

            val currentIndex = exoPlayer.currentWindowIndex
            val next = exoPlayer.nextWindowIndex

            Timber.d("onPlaybackError $currentIndex $next ${timeline.windowCount} ${timeline.periodCount}")

            if (next != C.INDEX_UNSET) {
                FexAudioPlayer.exoPlayer?.seekTo(next, C.TIME_UNSET)
                FexAudioPlayer.exoPlayer?.retry()
            } else {
                close()
            }
        }
    }

    /**
     * Pauses on ringing only if audio is actually playing and remembers that; it resumes on idle
     * only in that case. Off-hook is ignored, so the pause lasts through the call.
     */
    private class FexPhoneStateListener : PhoneStateListener() {

        var pauseOnPhoneCall: Boolean = false

        /**
         * The callback being overridden is deprecated.
         */
        @Suppress("DEPRECATION")
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    exoPlayer?.run {
                        if (playWhenReady && playbackState == Player.STATE_READY) {
                            playWhenReady = false
                            pauseOnPhoneCall = true
                        }
                    }
                }

                TelephonyManager.CALL_STATE_IDLE -> {
                    if (pauseOnPhoneCall) {
                        exoPlayer?.run {
                            playWhenReady = true
                            requestFocus()
                        }
                        pauseOnPhoneCall = false
                    }
                }
            }
        }
    }

    /**
     * Any kind of focus loss pauses active playback, including losses that would allow ducking;
     * gain resumes only a pause caused by a loss, and only while the player is ready.
     */
    private class FexAudioFocusChangeListener : AudioManager.OnAudioFocusChangeListener {
        var pauseOnFocusLoss: Boolean = false

        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    if (exoPlayer?.playbackState == Player.STATE_READY && exoPlayer?.playWhenReady == true) {
                        exoPlayer?.playWhenReady = false
                        pauseOnFocusLoss = true
                    }
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (pauseOnFocusLoss && exoPlayer?.playbackState == Player.STATE_READY) {
                        exoPlayer?.playWhenReady = true
                    }
                    pauseOnFocusLoss = false
                }
            }
        }
    }

    /**
     * Routes ExoPlayer events into the notify methods; several handlers just log.
     */
    private class FexExoPlayerListener : Player.EventListener {

        /**
         * Refreshes progress so observers see the new isLoading value.
         */
        override fun onLoadingChanged(isLoading: Boolean) {
            updateProgressBar()
            Timber.d("onLoadingChanged $isLoading")
        }

        /**
         * The error is handled before it is logged.
         */
        override fun onPlayerError(error: ExoPlaybackException?) {
            onPlaybackError()
            Timber.d(error, "onPlayerError")
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
            Timber.d("onPlaybackParametersChanged ${playbackParameters?.speed}")
        }

        override fun onSeekProcessed() {
            Timber.d("onSeekProcessed")
        }

        /**
         * A track change may mean a new current file, so the state is reported again.
         */
        override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
            Timber.d("onTracksChanged $trackGroups")
            notifyPlayPause()
        }

        /**
         * ENDED triggers completion, which closes the player; every other state re-reports play or
         * pause.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> notifyCompleted()
                else -> notifyPlayPause()
            }

            Timber.d("onPlayerStateChanged $playWhenReady $playbackState. Tag: " +
                    "${if (exoPlayer?.currentTimeline?.isEmpty != false) "" else 
                        exoPlayer?.currentTag}")
        }

        override fun onPositionDiscontinuity(reason: Int) {
            Timber.d("onPositionDiscontinuity $reason")
        }

        /**
         * Both ONE and ALL are reported as loop on.
         */
        override fun onRepeatModeChanged(repeatMode: Int) {
            Timber.d("onRepeatModeChanged $repeatMode")
            when (repeatMode) {
                Player.REPEAT_MODE_OFF -> notifyLoopChanged(false)
                else -> notifyLoopChanged(true)
            }
        }

        /**
         * Observers are told of the new shuffle state, including the change made when play applies
         * the stored value.
         */
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            Timber.d("onShuffleModeEnabledChanged")
            notifyShuffleChanged(shuffleModeEnabled)
        }

        /**
         * A new timeline can change currentTag, so the state is reported again.
         */
        override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
            Timber.d("onTimelineChanged $timeline")
            notifyPlayPause()
        }
    }
}
