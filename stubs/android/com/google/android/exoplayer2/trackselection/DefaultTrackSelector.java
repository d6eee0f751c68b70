// Stand-in for ExoPlayer 2.x's trackselection.DefaultTrackSelector (not served here); the stand-in player selects no tracks.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
    public final AdaptiveTrackSelection.Factory trackSelectionFactory;

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
