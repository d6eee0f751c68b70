// Stand-in for ExoPlayer 2.x's ui.SimpleExoPlayerView (not served here): a plain FrameLayout (no video is drawn)
// holding the player and a controller child that it shows and hides, telling the visibility listener.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.Player;

public class SimpleExoPlayerView extends FrameLayout {
    private final PlaybackControlView controller;
    private Player player;
    private int controllerShowTimeoutMs = 5000;
    private PlaybackControlView.VisibilityListener controllerVisibilityListener;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new PlaybackControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * The player is only stored, never handed to the controller, unlike ExoPlayer, which also
     * passes it on to the controller.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    /**
     * Only stored: a shown controller stays until hideController, unlike ExoPlayer, which hides it
     * after that many milliseconds.
     */
    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void showController() {
        setControllerVisibility(View.VISIBLE);
    }

    public void hideController() {
        setControllerVisibility(View.GONE);
    }

    private void setControllerVisibility(int visibility) {
        if (controller.getVisibility() == visibility) return;
        controller.setVisibility(visibility);
        if (controllerVisibilityListener != null) controllerVisibilityListener.onVisibilityChange(visibility);
    }
}
