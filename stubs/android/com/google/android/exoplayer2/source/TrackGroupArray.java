// Stand-in for ExoPlayer 2.x's source.TrackGroupArray (not served here); the stand-in player reports no tracks.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    private TrackGroupArray() {
    }
}
