// Stand-in for ExoPlayer 2.x's extension-okhttp OkHttpDataSourceFactory (not served here): makes DefaultHttpDataSource
// stand-ins that request through the app's own OkHttp Call.Factory (its interceptors add the app's headers).
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.util.Collections;
import okhttp3.CacheControl;
import okhttp3.Call;

public final class OkHttpDataSourceFactory implements DataSource.Factory {
    private final Call.Factory callFactory;
    private final String userAgent;
    private final CacheControl cacheControl;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, TransferListener listener,
                                   CacheControl cacheControl) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.cacheControl = cacheControl;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource(callFactory, userAgent, cacheControl, Collections.emptyMap());
    }
}
