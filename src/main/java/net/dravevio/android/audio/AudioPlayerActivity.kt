/*
 * Shows a full-screen player that both drives and mirrors the shared FexAudioPlayer. Button taps
 * go straight to FexAudioPlayer.controls, and the screen never changes its own icons on a tap.
 * Instead, the activity registers as a PlayerObserver from onStart to onStop and redraws the play,
 * shuffle and loop icons, the title, the loader and the progress from the player's callbacks. The
 * isSeeking flag links the progress bar listener to onProgress so that incoming updates leave the
 * thumb alone while the user drags it.
 */
package net.dravevio.android.audio

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.solrivo.fex_android.R
import com.solrivo.fex_android.databinding.ActAudioPlayerBinding
import net.dravevio.android.storage.FexFile
import net.dravevio.android.ui.base.BaseInjectableActivity
import net.dravevio.android.utils.TimeUtil

class AudioPlayerActivity : BaseInjectableActivity(), PlayerObserver {

  private lateinit var binding: ActAudioPlayerBinding

  /**
   * Last track drawn on screen; it is null until the first callback, so that first onPlay or
   * onPause always fills in the title and preview.
   */
  private var currentTrack: FexFile? = null

  /**
   * True from touch-down to release on the progress bar; while it is set, onProgress leaves the
   * bar untouched so the thumb stays under the user's finger.
   */
  private var isSeeking = false

  /**
   * These icons are filled by initDrawables during onCreate, which runs before onStart registers
   * the observer, so callbacks find them ready.
   */
  private var playIcon: VectorDrawableCompat? = null
  private var pauseIcon: VectorDrawableCompat? = null

  private var shuffleOffIcon: VectorDrawableCompat? = null
  private var shuffleOnIcon: VectorDrawableCompat? = null

  private var loopOffIcon: VectorDrawableCompat? = null
  private var loopOnIcon: VectorDrawableCompat? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.act_audio_player) as ActAudioPlayerBinding
    initDrawables()
    initVolumeControl()

    binding.actAudioPlayerPlay.setOnClickListener {
      FexAudioPlayer.controls.playPause()
    }
    binding.actAudioPlayerRewind.setOnClickListener {
      FexAudioPlayer.controls.previousTrack()
    }
    binding.actAudioPlayerForward.setOnClickListener {
      FexAudioPlayer.controls.nextTrack()
    }
    binding.actAudioPlayerShuffle.setOnClickListener {
      FexAudioPlayer.controls.switchShuffle()
    }
    binding.actAudioPlayerLoop.setOnClickListener {
      FexAudioPlayer.controls.switchLooping()
    }
    binding.actAudioPlayerPlayerCollapseButton.setOnClickListener {
      onBackPressed()
    }
    // Seeks only once the user releases the bar; progress is in seconds
    binding.actAudioPlayerProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isSeeking = false
        // The bar's value is in whole seconds, matching the scale onProgress sets; a null bar
        // seeks to 0.
        FexAudioPlayer.controls.search(seekBar?.progress ?: 0)
      }

      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isSeeking = true
      }
    })
  }

  private fun initDrawables() {
    playIcon = VectorDrawableCompat.create(this.resources, R.drawable.ic_play_white, null)
    pauseIcon = VectorDrawableCompat.create(this.resources, R.drawable.ic_pause_white, null)

    shuffleOnIcon = VectorDrawableCompat.create(this.resources, R.drawable.ic_shuffle_accent, null)
    shuffleOffIcon = VectorDrawableCompat.create(this.resources, R.drawable.ic_shuffle_white, null)

    loopOnIcon = VectorDrawableCompat.create(this.resources, R.drawable.ic_repeat_accent, null)
    loopOffIcon = VectorDrawableCompat.create(this.resources, R.drawable.ic_repeat_white, null)
  }


  private fun initVolumeControl() {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Sets the bar's range to the music stream's device-specific maximum and starts it at the
    // current volume.
    binding.actAudioPlayerVolumeControl.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    binding.actAudioPlayerVolumeControl.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    binding.actAudioPlayerVolumeControl.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Volume changes only on release; flag 0 shows no system volume panel and plays no sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.progress, 0)
      }

      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

      override fun onStartTrackingTouch(seekBar: SeekBar) {}
    })
  }

  override fun onStart() {
    super.onStart()
    // Registration is paired with removal in onStop, so callbacks update the binding only while
    // the screen is started; the two calls must stay symmetric.
    FexAudioPlayer.addPlayerObservers(this)
  }

  override fun onStop() {
    FexAudioPlayer.removePlayerObservers(this)
    super.onStop()
  }

  override fun onBackPressed() {
    finish()
    // The 0 means no enter animation for the screen beneath, while this one slides down. The
    // collapse button and onClosed close the screen the same way.
    overridePendingTransition(0, R.anim.activity_slide_down)
  }

  override fun onPlay(track: FexFile, totalTime: Long, playedTime: Long) {
    binding.actAudioPlayerPlay.setImageDrawable(pauseIcon)
    // Uses FexFile equality, so the title and preview are redrawn only when the track differs from
    // the one shown; repeated play callbacks just swap the icon.
    if (currentTrack != track) {
      updateTrack(track, totalTime, playedTime)
    }
  }

  override fun onPause(track: FexFile, totalTime: Long, playedTime: Long) {
    binding.actAudioPlayerPlay.setImageDrawable(playIcon)
    // The same rule as onPlay: pausing a different track also refreshes the title and preview.
    if (currentTrack != track) {
      updateTrack(track, totalTime, playedTime)
    }
  }

  private fun updateTrack(track: FexFile, totalTime: Long, playedTime: Long) {
    currentTrack = track
    binding.actAudioPlayerSongTitle.text = track.name
    updateTrackPreview(track)
  }

  private fun updateTrackPreview(track: FexFile) {
    val drawable = VectorDrawableCompat.create(this.resources, R.drawable.ic_def_audio_mp3, null)
    binding.actAudioPlayerLargePreview.setImageDrawable(drawable)
  }

  /**
   * Only the button icon resets; the title and progress keep showing the finished track.
   */
  override fun onCompleted(track: FexFile) {
    binding.actAudioPlayerPlay.setImageDrawable(playIcon)
  }

  override fun onProgress(totalTime: Long, playedTime: Long, isLoading: Boolean) {
    // A non-positive total, for example before the duration is known, counts as loading, just like
    // the explicit flag.
    if (totalTime <= 0 || isLoading) {
      binding.actAudioPlayerLoader.visibility = View.VISIBLE
    } else {
      binding.actAudioPlayerLoader.visibility = View.GONE
    }
    // Max is set before progress, as SeekBar clamps progress to the current max. Both are in
    // whole seconds, so 95,500 ms shows as 95.
    if (!isSeeking) {
      binding.actAudioPlayerProgress.max = (totalTime / 1000).toInt()
      binding.actAudioPlayerProgress.progress = (playedTime / 1000).toInt()
    }
    // The time labels follow playback even during a drag, so they show the playing position, not
    // the thumb's.
    binding.actAudioPlayerTimePlayed.text = TimeUtil.getTimeString(playedTime)
    binding.fexPlayerTimeTotal.text = TimeUtil.getTimeString(totalTime)
  }

  override fun onLoopChanged(loop: Boolean) {
    if (loop) binding.actAudioPlayerLoop.setImageDrawable(loopOnIcon)
    else binding.actAudioPlayerLoop.setImageDrawable(loopOffIcon)
  }

  override fun onShuffleChanged(shuffle: Boolean) {
    if (shuffle) binding.actAudioPlayerShuffle.setImageDrawable(shuffleOnIcon)
    else binding.actAudioPlayerShuffle.setImageDrawable(shuffleOffIcon)
  }

  /**
   * When the player shuts down, the screen closes too, with the same slide-down exit.
   */
  override fun onClosed() {
    onBackPressed()
  }
}
