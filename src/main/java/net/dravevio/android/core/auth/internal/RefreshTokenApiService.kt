/*
 * Declares the refresh endpoint, which posts the stored token as the request body to
 * api/v1/auth/refresh and yields a Deferred response; the companion object makes instances through
 * FexApiFactory.
 */
package net.dravevio.android.core.auth.internal

import kotlinx.coroutines.Deferred

import net.dravevio.android.core.network.FexApiFactory

import retrofit2.http.Body
import retrofit2.http.POST

internal interface RefreshTokenApiService {
    @POST("api/v1/auth/refresh")
    fun refreshToken(@Body request: RefreshTokenRequest): Deferred<AuthApiService.RefreshTokenResponse>

    data class RefreshTokenRequest(
        val token: String
    )

    companion object : FexApiFactory<RefreshTokenApiService>
}
