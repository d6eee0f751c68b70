/*
 * Returns account info mapped from the user config endpoint, but only while all three stored
 * credentials are non-empty.
 */
package net.dravevio.android.core.auth.internal

import net.dravevio.android.core.FexUnauthorizedException

internal class LoadAccountInfoAuthRequest(
    private val controller: FexAuthController
) {
    suspend operator fun invoke() =
        if (!UserPrefHolder.refreshToken.isNullOrEmpty()
            && !UserPrefHolder.accessToken.isNullOrEmpty()
            && !UserPrefHolder.login.isNullOrEmpty()
        ) {
            controller.authApiService.getUserConfig().await()
                .mapToAccountInfo()
        } else {
            // Incomplete stored credentials: drop them and report the user as signed out
            UserPrefHolder.clean()
            // Throwing here means no request is ever made when any stored credential is missing.
            throw FexUnauthorizedException
        }
}
