// Stand-in for ExoPlayer 2.x's upstream.DefaultBandwidthMeter (not served here); measures nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
