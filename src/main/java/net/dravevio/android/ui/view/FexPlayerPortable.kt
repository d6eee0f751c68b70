/*
 * Compact player bar that reads its icons and touch colour from styled attributes, inflates its
 * layout, and forwards button taps to FexAudioPlayer.controls. As a PlayerObserver it keeps the
 * song title, the play/pause icon, the loading spinner and the time text in step with playback.
 * init runs in the constructor and loads the drawables. onFinishInflate then wires the click
 * listeners and applies those drawables, so the icons must already be loaded by that point. onPlay
 * and onPause make the bar, and a CardView parent if there is one, visible again. onClosed hides
 * both.
 */
package net.dravevio.android.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.solrivo.fex_android.R

import net.dravevio.android.audio.AudioPlayerActivity
import net.dravevio.android.audio.FexAudioPlayer
import net.dravevio.android.audio.PlayerObserver
import net.dravevio.android.storage.FexFile
import net.dravevio.android.utils.TimeUtil

/**
 * Compact player bar showing the current track and playback controls
 */
class FexPlayerPortable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), PlayerObserver {

    private var defaultPreviewImage: Drawable? = null
    private var playIcon : Drawable? = null
    private var pauseIcon: Drawable? = null
    private var stopIcon : Drawable? = null
    private var forwardIcon : Drawable? = null
    private var rewindIcon: Drawable? = null
    private var playerHeight = 0
    private var touchAnimationColor = 0

    init {
        init(context,attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context,R.layout.view_fex_player_portable, this)
        val a = context.obtainStyledAttributes(attrs,R.styleable.FexPlayerPortable)
        // Attributes are read by their position in the styleable, indices 0 to 6. A value of -1
        // marks an unset attribute, which the > -1 checks below then skip.
        val defaultPreviewImageRes = a.getResourceId(0,-1)
        val playIconRes = a.getResourceId(4, -1)
        val rewindIconRes = a.getResourceId(2, -1)
        val forwardIconRes = a.getResourceId(1,-1)
        val pauseIconRes = a.getResourceId(3, -1)
        val stopIconRes = a.getResourceId(5, -1)
        // Falls back to the same grey that FexPlayerButton uses by default.
        touchAnimationColor = a.getColor(6, Color.rgb(155,155,155))
        a.recycle()

        // Each icon stays null when its attribute is unset, and setDrawables then passes that null
        // on to the ImageView.
        if(defaultPreviewImageRes > -1) defaultPreviewImage = VectorDrawableCompat.create(context.resources, defaultPreviewImageRes,null)
        if(playIconRes > -1) playIcon = VectorDrawableCompat.create(context.resources, playIconRes,null)
        if(pauseIconRes > -1) pauseIcon = VectorDrawableCompat.create(context.resources, pauseIconRes,null)
        if(rewindIconRes > -1) rewindIcon = VectorDrawableCompat.create(context.resources, rewindIconRes, null)
        if(forwardIconRes > -1) forwardIcon = VectorDrawableCompat.create(context.resources, forwardIconRes, null)
        if(stopIconRes > -1) stopIcon = VectorDrawableCompat.create(context.resources, stopIconRes, null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Tapping the bar itself opens the full player screen. The cast to Activity throws
        // ClassCastException if the view is hosted by any other kind of Context.
        setOnClickListener {
            //Start AudioPlayerActivity
            val intent = Intent(context, AudioPlayerActivity::class.java)
            val activity = context as Activity
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_scale_down)
        }
        findViewById<FexPlayerButton>(R.id.fex_player_play).setOnClickListener {
            FexAudioPlayer.controls.playPause()
        }
        findViewById<FexPlayerButton>(R.id.fex_player_fast_rewind).setOnClickListener {
            FexAudioPlayer.controls.previousTrack()
        }
        findViewById<FexPlayerButton>(R.id.fex_player_fast_forward).setOnClickListener {
            FexAudioPlayer.controls.nextTrack()
        }
        findViewById<FexPlayerButton>(R.id.fex_player_stop).setOnClickListener {
            FexAudioPlayer.controls.stop()
        }
        setDrawables()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        playerHeight = h
    }

    private fun setDrawables() {
        findViewById<ImageView>(R.id.fex_player_preview).setImageDrawable(defaultPreviewImage)
        // The touch colour is applied to play, fast forward and rewind only. The stop button keeps
        // FexPlayerButton's default grey.
        findViewById<FexPlayerButton>(R.id.fex_player_play).apply {
            setImageDrawable(playIcon)
            touchEventColor = touchAnimationColor
        }
        findViewById<FexPlayerButton>(R.id.fex_player_stop).setImageDrawable(stopIcon)
        findViewById<FexPlayerButton>(R.id.fex_player_fast_forward).apply {
            setImageDrawable(forwardIcon)
            touchEventColor = touchAnimationColor
        }
        findViewById<FexPlayerButton>(R.id.fex_player_fast_rewind).apply {
            setImageDrawable(rewindIcon)
            findViewById<FexPlayerButton>(R.id.fex_player_fast_rewind).touchEventColor = touchAnimationColor
        }
    }

    /**
     * Shows the pause icon because the play button now acts as pause. It also reveals the bar if
     * onClosed had hidden it.
     */
    override fun onPlay(track: FexFile, totalTime: Long, playedTime: Long) {
        //Set title
        findViewById<TextView>(R.id.fex_player_song_title).text = track.name
        //Set visibility
        if(visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            // When the bar sits inside a CardView, the card is made visible too. Otherwise the bar
            // could be visible inside a card that is still gone.
            parent.let {
                if(parent is CardView) (parent as CardView).visibility = View.VISIBLE
            }
        }
        //Change play button drawable
        findViewById<FexPlayerButton>(R.id.fex_player_play).apply {
            setImageDrawable(pauseIcon)
        }
    }

    /**
     * Same as onPlay, except the play icon is shown so the next tap resumes playback.
     */
    override fun onPause(track: FexFile, totalTime: Long, playedTime: Long) {
        //Set title
        findViewById<TextView>(R.id.fex_player_song_title).text = track.name
        //Set visibility
        if(visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            parent.let {
                if(parent is CardView) (parent as CardView).visibility = View.VISIBLE
            }
        }
        //Change play button drawable
        findViewById<FexPlayerButton>(R.id.fex_player_play).apply {
            setImageDrawable(playIcon)
        }
    }

    /**
     * The spinner stays visible while loading, and also while the total time is zero or negative.
     * For example, totalTime 0 with isLoading false still shows it.
     */
    override fun onProgress(totalTime: Long, playedTime: Long, isLoading: Boolean) {
        //Set preview loader
        if(totalTime > 0 && !isLoading) findViewById<ProgressBar>(R.id.fex_player_preview_loader).visibility = View.GONE
        else findViewById<ProgressBar>(R.id.fex_player_preview_loader).visibility = View.VISIBLE
        //Set time
        val timeString = "${TimeUtil.getTimeString(playedTime)} / ${TimeUtil.getTimeString(totalTime)}"
        findViewById<TextView>(R.id.fex_player_time).text = timeString
    }

    /**
     * Hides the parent card as well as the bar, and onPlay or onPause show both again.
     */
    override fun onClosed() {
        parent.let {
            if(parent is CardView) {
                (parent as CardView).visibility = View.GONE
            }
        }
        visibility = View.GONE
    }
}
