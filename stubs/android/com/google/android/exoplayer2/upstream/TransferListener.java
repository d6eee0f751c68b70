// Stand-in for ExoPlayer 2.x's upstream.TransferListener (not served here); the app passes none.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
