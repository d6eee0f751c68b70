/*
 * Adds a bearer Authorization header with the stored access token to each request when one exists.
 * With an empty token, the request goes out unchanged.
 */
package net.dravevio.android.core.network

import java.io.IOException
import net.dravevio.android.core.auth.internal.UserPrefHolder
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class FexAutorizationInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = if (UserPrefHolder.accessToken.isNotEmpty()) {
            val request = chain.request()
                    .newBuilder()
                    .addHeader("Authorization", "Bearer ${UserPrefHolder.accessToken}")
                    .build()

            // Logs only the URL, never the token.
            Timber.d("Auth : authorized request : ${request.url()}")

            chain.proceed(request)
        } else {
            chain.proceed(chain.request())
        }
        return response
    }
}
