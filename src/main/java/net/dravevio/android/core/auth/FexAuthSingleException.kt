/*
 * Carries one auth error as an exception, using FexAuthError.DEFAULT_ERROR when none is given.
 */
package net.dravevio.android.core.auth

data class FexAuthSingleException(
    val error: FexAuthError = FexAuthError.DEFAULT_ERROR
) : FexAuthException()
