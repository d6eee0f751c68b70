package net.dravevio.android.core.network

import android.annotation.SuppressLint
import android.os.Build

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import net.dravevio.android.utils.FexCallAdapterFactory

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Фабрика для создания API Serfvice.
 * Все наследники будут иметь единый OkHhpClient и авторизованный интерцептор.
*/
interface FexApiFactory<T> {

    companion object {

        /** Base URL of the back end; the system property fex.api.url points the app at another server. */
        val apiUrl: String = System.getProperty("fex.api.url") ?: "https://api.dravevio.net/"

        /**
         * Дефолтный авторизованный клиент. Создан на основе __createAutorizedOkHttpClient()__ c
         * дефолтными таймаутами и включённым признаком логирования тела.
         *
         *  При необходимости, используйте __createAutorizedOkHttpClient()__ с затребуемыми настройками.
         *  Данный клиент является дефолтным для всех наследников.
        * */
        val okHttpClient: OkHttpClient by lazy {
            // Built on first access and then shared by every Retrofit instance, so one connection
            // pool serves all services; each timeout is 120 seconds.
            createAutorizedOkHttpClient(logBody = true)
        }

        /**
         * Билдер  авторизованного okHttpClient.
         * @param[logBody] признак, логировать ли тело запроса/ответа.
         * @param[writeTimeOut] время, в течение которого должны быть записаны данные на сервер
         * @param[connectionTimeOut] время, в течение которого соединение будет установлено.
         * @param[readTimeOut] время, в течение которого данные с сервер будет считаны.
         **/
        fun createAutorizedOkHttpClient(
            logBody: Boolean = false,
            connectionTimeOut: Long = 120, // sec
            readTimeOut: Long = 120,  // sec
            writeTimeOut: Long = 120   // sec
        ): OkHttpClient {
            // As a network interceptor, FexAutorizationInterceptor runs on every network request,
            // including redirects and retries; FexApiInterceptor, as an application interceptor,
            // runs once per call.
            val builder = OkHttpClient.Builder()
                .addNetworkInterceptor(FexAutorizationInterceptor())
                .addInterceptor(FexApiInterceptor())
            builder.addInterceptor(HttpLoggingInterceptor().apply{
                level = HttpLoggingInterceptor.Level.NONE
            })
                .followRedirects(true)
                .retryOnConnectionFailure(true)
                .followSslRedirects(true)
                .connectTimeout(connectionTimeOut, TimeUnit.SECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                .readTimeout(readTimeOut, TimeUnit.SECONDS)

            // Runs last and changes only the SSL socket factory and connection specs, so the
            // settings above stay as they are.
            enableTls12OnPreLollipop(builder)
            return builder.build()
        }

        /**
         * Создание ретрофита
         * */
        @Suppress("UNCHECKED_CAST")
        private inline fun <reified T> createRetrofit(aGson: Gson? = null): T {
            // A lenient Gson accepts relaxed JSON syntax instead of failing on it.
            val gson = aGson ?: GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(apiUrl)
                .addCallAdapterFactory(FexCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            return retrofit.create(T::class.java)
        }

        /**
         * Включаем на старых версиях SDK TLS 1.2.
         * */
        @SuppressLint("CustomX509TrustManager")
        @Suppress("BooleanMethodIsAlwaysInverted", "UNCHECKED_CAST")
        fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
            // The check is below LOLLIPOP_MR1, so it covers API 21 and older. Any exception in
            // this block is caught and ignored, and steps already applied to the builder stay in
            // place.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) try {
                val tmf: TrustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the platform's default trust store.
                tmf.init(null as KeyStore?)

                val trustManagers: Array<TrustManager> = tmf.trustManagers
                // The trust manager passed to sslSocketFactory must be an X509TrustManager. Any
                // other result throws IllegalStateException, which the catch below handles.
                check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                    "Unexpected default trust managers:${trustManagers.contentToString()}"
                }

                val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager
                val sslContext: SSLContext = SSLContext.getInstance("TLSv1.2")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)

                client
                    .sslSocketFactory(Tls12SocketFactory(sslContext.socketFactory), trustManager)

                val cs: ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build()

                // The specs are listed in order of preference, TLS 1.2 first. CLEARTEXT keeps
                // plain http URLs allowed.
                val specs = arrayOf(
                    cs,
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT
                )
                client.connectionSpecs(specs.toList())
            } catch (_: Exception) {
            }

            return client
        }
    }
}
