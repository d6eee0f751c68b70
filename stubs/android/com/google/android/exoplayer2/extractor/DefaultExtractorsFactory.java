// Stand-in for ExoPlayer 2.x's extractor.DefaultExtractorsFactory (not served here); nothing is decoded.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    private boolean constantBitrateSeekingEnabled;

    public DefaultExtractorsFactory setConstantBitrateSeekingEnabled(boolean enabled) {
        constantBitrateSeekingEnabled = enabled;
        return this;
    }
}
