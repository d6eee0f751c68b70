// Stand-in for ExoPlayer 2.x's ExoPlayer interface (not served here): a Player that takes a media source.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource);

    void retry();
}
