// Stand-in for ExoPlayer 2.x's source.UnrecognizedInputFormatException (not served here); the stand-in player
// decodes nothing, so it never raises it.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class UnrecognizedInputFormatException extends IOException {
    private UnrecognizedInputFormatException() {
    }
}
