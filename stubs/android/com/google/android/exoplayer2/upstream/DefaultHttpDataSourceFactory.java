// Stand-in for ExoPlayer 2.x's upstream.DefaultHttpDataSourceFactory (not served here): makes DefaultHttpDataSource
// stand-ins on an OkHttp client with the given timeouts, redirect rule and default request properties.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final OkHttpClient client;
    private final Map<String, String> defaultRequestProperties = new HashMap<>();

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
                                        int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        // The transfer listener is ignored here, whereas ExoPlayer hands it to each data source it
        // creates.
        this.userAgent = userAgent;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .followSslRedirects(allowCrossProtocolRedirects)
                .build();
    }

    public synchronized void setDefaultRequestProperty(String name, String value) {
        defaultRequestProperties.put(name, value);
    }

    @Override
    public synchronized DataSource createDataSource() {
        return new DefaultHttpDataSource(client, userAgent, null, new HashMap<>(defaultRequestProperties));
    }
}
