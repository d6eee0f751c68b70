// Stand-in for ExoPlayer 2.x's upstream.DataSource (not served here): opens a stream (no reading, nothing is decoded).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;

public interface DataSource {
    /** Requests the stream; returns its length in bytes, or -1 when unknown. */
    long open(Uri uri) throws IOException;

    void close();

    interface Factory {
        DataSource createDataSource();
    }
}
