/*
 * Turns failed JSON API responses into exceptions and recovers from token errors by refreshing the
 * session once. intercept sends the request and passes the response to interceptResponse, which
 * throws FexApiException or FexApiFormException for non-2xx JSON bodies. On a token-related code,
 * refreshToken gets new tokens through a separate Retrofit client and the request is sent again.
 * The tokens in UserPrefHolder are shared by all threads, and refreshes are serialized on the
 * FexApiFactory lock.
 */
package net.dravevio.android.core.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.dravevio.android.core.FexNetworkException
import net.dravevio.android.core.FexUnauthorizedException
import net.dravevio.android.core.auth.FexAuthError
import net.dravevio.android.core.auth.FexAuthError.DEFAULT_ERROR
import net.dravevio.android.core.auth.FexAuthError.EXPIRED_TOKEN
import net.dravevio.android.core.auth.FexAuthError.INVALID_TOKEN
import net.dravevio.android.core.auth.FexAuthError.TOKEN_MALFORMED
import net.dravevio.android.core.auth.FexAuthError.TOKEN_MISSED
import net.dravevio.android.core.auth.internal.RefreshTokenApiService
import net.dravevio.android.core.auth.internal.UserPrefHolder
import net.dravevio.android.utils.FexCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Open so that RefreshTokeninterceptor can reuse interceptResponse with its own intercept.
 */
internal open class FexApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            interceptResponse(chain.proceed(chain.request()))
        } catch (e: FexApiException) {
            // Only the four token codes below trigger a refresh; any other code, including form
            // errors, is rethrown to the caller.
            val error = FexAuthError.fromCode(e.errorCode)
            if (error in listOf(INVALID_TOKEN,
                            TOKEN_MISSED,
                            TOKEN_MALFORMED,
                            EXPIRED_TOKEN)) {
                // Token problem: refresh the tokens once and repeat the request
                refreshToken()
                // The repeated response is returned without passing through interceptResponse, so
                // a second failure reaches the caller as a plain response.
                chain.proceed(
                        chain.request()
                            .newBuilder()
                            .build()
                )
            } else throw e
        }
        return response
    }

    /**
     * Any status outside 2xx is checked; a body that is not JSON is passed through. Reading the
     * body consumes it.
     */
    fun interceptResponse(response: Response): Response = response.apply {
        // Responses with a 2xx status are returned unchanged.
        if (!this.isSuccessful) {
            // The subtype is the part after the slash: "application/json" gives "json", but
            // "application/problem+json" gives "problem+json" and is passed through.
            this.body()?.contentType()?.subtype()?.let {
                if (it.toLowerCase() == "json") {
                    val gson = Gson()
                    val errorEntity = try {
                        // A null parse result, a malformed body or any other failure while reading
                        // becomes a FexApiException with no code argument.
                        gson.fromJson(this.body()?.string(), ErrorEntity::class.java)
                                ?: throw FexApiException()
                    } catch (e: Throwable) {
                        throw FexApiException()
                    }
                    errorEntity.let {
                        // 1056: form validation error, the first error code of each field is passed on
                        if (it.code == FORM_CODE_CODE) {
                            if (it.form.isNullOrEmpty()) {
                                throw FexApiException(DEFAULT_ERROR.code)
                            }
                            // Each field keeps only its first code, for example {"email": [12,
                            // 13]} becomes {"email": 12}; a field with a null or empty list aborts
                            // with DEFAULT_ERROR instead.
                            throw FexApiFormException(it.form.mapValues {
                                it.value?.firstOrNull().let {
                                    it
                                            ?: throw FexApiException(DEFAULT_ERROR.code)
                                }
                            })
                        }
                        // Every non-form error ends here, so a JSON error body always throws and
                        // is never returned.
                        throw FexApiException(it.code)
                    }
                }
            }
        }
    }

    /**
     * Filled by Gson from the error body; a missing code field stays 0.
     */
    private data class ErrorEntity(
            val code: Int,
            val status: Int,
            val form: Map<String, List<Int>?>?
    )

    /**
     * Checks twice for a missing refresh token. The first check fails fast without the lock, and
     * the second repeats it after waiting, because another thread may have cleaned the tokens in
     * the meantime.
     */
    private fun refreshToken() {
        if (UserPrefHolder.refreshToken.isNullOrEmpty()) throw  FexApiUnauthorisedException
        val refreshToken = UserPrefHolder.refreshToken
        synchronized(FexApiFactory) {
            if (UserPrefHolder.refreshToken.isNullOrEmpty()) throw  FexApiUnauthorisedException
            // Skip the refresh if another thread already replaced the token while we waited
            if (refreshToken != null && refreshToken == UserPrefHolder.refreshToken) {
                try {
                    // The refresh call uses its own client so that its failures cannot start
                    // another refresh through this interceptor.
                    val okHttpClient = OkHttpClient.Builder()
                            .addInterceptor(RefreshTokeninterceptor())
                            .addInterceptor(HttpLoggingInterceptor().apply {
                                level = HttpLoggingInterceptor.Level.NONE
                            })
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)

                    FexApiFactory.enableTls12OnPreLollipop(okHttpClient)

                    val gson = GsonBuilder()
                            .setLenient()
                            .create()

                    val apiClient = Retrofit.Builder()
                            .client(okHttpClient.build())
                            .baseUrl(FexApiFactory.apiUrl)
                            .addCallAdapterFactory(FexCallAdapterFactory())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build()
                            .create(RefreshTokenApiService::class.java)

                    // Blocks the OkHttp thread until the refresh call finishes, so the retry only
                    // starts after new tokens exist.
                    val response = runBlocking {
                        apiClient
                                .refreshToken(RefreshTokenApiService.RefreshTokenRequest(UserPrefHolder.refreshToken))
                                .await()
                    }

                    // The retried request and later requests read these new values from
                    // UserPrefHolder.
                    UserPrefHolder.accessToken = response.token
                    UserPrefHolder.refreshToken = response.refreshToken
                } catch (e: FexUnauthorizedException) {
                    // The call adapter reports FexApiUnauthorisedException as FexUnauthorizedException;
                    // an interceptor must throw IOExceptions only.
                    UserPrefHolder.clean()
                    throw FexApiUnauthorisedException
                } catch (e: FexNetworkException) {
                    // Wrapped so that network failures leave the interceptor as an IOException, as
                    // OkHttp expects.
                    throw IOException(e)
                }
            }
        }
    }
}
