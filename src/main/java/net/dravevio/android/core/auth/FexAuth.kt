/*
 * Declares the suspending authentication contract. Callers request registration or password-reset
 * codes by phone with a reCAPTCHA token, then use them to sign up, sign in or reset a password,
 * sign out later, and can read the last login.
 */
package net.dravevio.android.core.auth

interface FexAuth {

    data class RegistrationCodeRequest(
        val phone: String,
        val reCaptcha: String
    )

    /**
     * Three credential shapes share one base type, so signIn and signUp each accept any of them.
     */
    sealed class AuthRequest {
        data class SocialAuthRequest(
            val provider: SocialAuthProvider,
            val socialAccessToken: String,
            val socialId: String,
            val email: String? = null
        ) : AuthRequest()

        data class BasicAuthRequest(
            val login: String,
            val password: String
        ) : AuthRequest()

        data class BasicRegistrationAuthRequest(
            val phone: String,
            val code: String,
            val password: String,
            val firstName: String?,
            val email: String?
        ) : AuthRequest()
    }

    enum class SocialAuthProvider {
        GOOGLE,
        FACEBOOK,
        VKONTAKTE
    }

    suspend fun requestRegistrationCode(
        request: RegistrationCodeRequest
    )

    /**
     * Reuses the registration request shape, phone plus reCAPTCHA, to ask for a reset code.
     */
    suspend fun requestResetPasswordCode(
        request: RegistrationCodeRequest
    )

    suspend fun resetPassword(
        userPhone: String,
        phoneCode: String,
        password: String
    )

    suspend fun signIn(
        request: AuthRequest,
        applyGdpr: Boolean
    )

    suspend fun signUp(
        request: AuthRequest
    )

    suspend fun signOut()

    val lastLogin: String
}
