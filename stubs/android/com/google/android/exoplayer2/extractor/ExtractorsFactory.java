// Stand-in for ExoPlayer 2.x's extractor.ExtractorsFactory (not served here); nothing is decoded.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
