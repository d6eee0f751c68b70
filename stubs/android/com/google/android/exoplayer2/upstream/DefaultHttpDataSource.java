// Stand-in for ExoPlayer 2.x's upstream.DefaultHttpDataSource (not served here): requests a stream over HTTP with
// OkHttp, with the user agent, cache control and request properties it was given; the response is held until close().
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;
import java.util.Map;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class DefaultHttpDataSource implements DataSource {
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;

    private final Call.Factory callFactory;
    private final String userAgent;
    private final CacheControl cacheControl;
    private final Map<String, String> requestProperties;
    private Response response;

    public DefaultHttpDataSource(Call.Factory callFactory, String userAgent, CacheControl cacheControl,
                                 Map<String, String> requestProperties) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.cacheControl = cacheControl;
        this.requestProperties = requestProperties;
    }

    @Override
    public long open(Uri uri) throws IOException {
        Request.Builder request = new Request.Builder().url(uri.toString());
        for (Map.Entry<String, String> property : requestProperties.entrySet()) {
            request.header(property.getKey(), property.getValue());
        }
        if (userAgent != null) request.header("User-Agent", userAgent);
        if (cacheControl != null) request.cacheControl(cacheControl);
        // The request goes through the given OkHttp call factory, whereas ExoPlayer's
        // DefaultHttpDataSource opens an HttpURLConnection itself.
        Response answer = callFactory.newCall(request.build()).execute();
        if (!answer.isSuccessful()) {
            answer.close();
            // A non-2xx answer gives a plain IOException, where ExoPlayer throws
            // HttpDataSource.InvalidResponseCodeException carrying the code.
            throw new IOException("Response code: " + answer.code());
        }
        synchronized (this) {
            response = answer;
        }
        return answer.body() != null ? answer.body().contentLength() : -1;
    }

    @Override
    public synchronized void close() {
        if (response != null) response.close();
        response = null;
    }
}
