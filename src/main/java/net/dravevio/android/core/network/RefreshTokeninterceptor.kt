/*
 * Checks the responses of the token-refresh client. Any API error from that endpoint becomes
 * FexApiUnauthorisedException, so the session is treated as lost.
 */
package net.dravevio.android.core.network

import okhttp3.Interceptor
import okhttp3.Response

internal class RefreshTokeninterceptor : FexApiInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return try {
            interceptResponse(response)
        } catch (e: FexApiException) {
            throw FexApiUnauthorisedException
        }
    }
}
