/*
 * Singleton IOException thrown when the session cannot be restored by a token refresh.
 */
package net.dravevio.android.core.network

import java.io.IOException

internal object FexApiUnauthorisedException : IOException()
