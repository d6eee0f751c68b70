// Stand-in for ExoPlayer 2.x's source.DynamicConcatenatingMediaSource (not served here): same playlist as ConcatenatingMediaSource.
package com.google.android.exoplayer2.source;

public final class DynamicConcatenatingMediaSource extends ConcatenatingMediaSource {
}
