/*
 * Reports whether any network, or Wi-Fi in particular, is connected, using the active network info
 * of the ConnectivityManager that init(Context) caches. Either query before init fails, because
 * the lateinit field is still unset.
 */
package net.dravevio.android.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connection state from the system ConnectivityManager; init(Context) must run first.
 */
@Suppress("DEPRECATION")
object NetworkUtils {
    private lateinit var connectivityManager: ConnectivityManager

    fun init(context: Context) {
        connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    fun isWiFiConnected(): Boolean = connectivityManager.activeNetworkInfo?.let {
        it.isConnected && it.type == ConnectivityManager.TYPE_WIFI
    } == true
}
