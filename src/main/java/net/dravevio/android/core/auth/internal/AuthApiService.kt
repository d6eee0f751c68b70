/*
 * Declares the Retrofit contract for sign-in, sign-up, password, profile-settings and
 * account-config endpoints, together with the Gson request and response shapes they carry. Each
 * call returns a Deferred that callers await for the parsed body or Unit. Every plain, social and
 * phone sign-in or sign-up call yields SignInResponse with its token pair. The config response is
 * turned into FexAccount.AccountInfo by chained mappers: UserConfigResponse delegates to the user,
 * billing and storage mappers in turn. The companion object ties the interface to FexApiFactory.
 */
package net.dravevio.android.core.auth.internal

import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Deferred
import net.dravevio.android.core.FexAccount
import net.dravevio.android.core.network.FexApiFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface AuthApiService {
    @POST("api/v1/auth/signin")
    fun signIn(@Body request: SignInRequest): Deferred<SignInResponse>

    @POST("api/v1/user/request-password-recovery-phone")
    fun requestResetPasswordCode(@Body request: ScaffoldRequest): Deferred<Unit>

    @POST("api/v1/user/change-password")
    fun changePassword(@Body request: ChangePasswordRequest): Deferred<Unit>

    @POST("api/v1/user/change-email")
    fun changeEmail(@Body request: ChangeProfileEmailRequestval): Deferred<Unit>

    @POST("api/v1/user/save-settings")
    fun saveSettings(@Body settings: ChangeProfileSettingsRequest): Deferred<Unit>

    @POST("api/v1/user/recover-password")
    fun resetPassword(@Body request: RecoverPasswordRequest): Deferred<Unit>

    @POST("api/v1/auth/vk/signup")
    fun signUpWithVk(@Body request: VkSignInRequest): Deferred<SignInResponse>

    @POST("api/v1/auth/google/signup")
    fun signUpWithGoogle(@Body request: GoogleSignInRequest): Deferred<SignInResponse>

    @POST("api/v1/auth/fb/signup")
    fun signUpWithFacebook(@Body request: FbSignInRequest): Deferred<SignInResponse>

    @POST("api/v1/auth/vk/signin")
    fun signInWithVk(@Body request: VkSignInRequest): Deferred<SignInResponse>

    @POST("api/v1/auth/google/signin")
    fun signInWithGoogle(@Body request: GoogleSignInRequest): Deferred<SignInResponse>

    @POST("api/v1/auth/fb/signin")
    fun signInWithFacebook(@Body request: FbSignInRequest): Deferred<SignInResponse>

    @GET("api/v1/config")
    fun getUserConfig(): Deferred<UserConfigResponse>

    @POST("api/v1/auth/signout")
    fun signOut(): Deferred<Unit>

    @POST("api/v1/auth/signup")
    fun signUp(@Body request: SignUpRequest): Deferred<SignInResponse>

    /**
     * signUpCode sends the same ScaffoldRequest as requestResetPasswordCode, a phone plus
     * reCAPTCHA token, but its reply is parsed as a SignInResponse rather than discarded as Unit.
     */
    @POST("api/v1/auth/registration-phone")
    fun signUpCode(@Body request: ScaffoldRequest): Deferred<SignInResponse>

    data class SignUpRequest(
        @SerializedName("code") val code: String,
        @SerializedName("password") val password: String,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("phone") val phone: String
    )

    /**
     * Phone, email and login are all nullable, so a caller sets whichever identifier it has and
     * leaves the others null next to the required password.
     */
    data class SignInRequest(
        @SerializedName("phone") val phone: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("login") val login: String?,
        @SerializedName("password") val password: String
    )

    /**
     * reCaptchaType defaults to "v2", so callers that omit it still send that value under
     * g-recaptcha-type.
     */
    data class ScaffoldRequest(
        @SerializedName("phone") val phone: String,
        @SerializedName("g-recaptcha-response") val reCaptcha: String,
        @SerializedName("g-recaptcha-type") val reCaptchaType: String = "v2"
    )

    /**
     * email has no SerializedName, so Gson writes it under its property name; it defaults to null
     * when the caller supplies none.
     */
    data class VkSignInRequest(
        @SerializedName("access_token") val vkToken: String,
        @SerializedName("user_id") val socialId: String,
        val email: String? = null
    )

    data class FbSignInRequest(
        @SerializedName("access_token") val facebookToken: String,
        @SerializedName("social_id") val socialId: String
    )

    data class GoogleSignInRequest(
        @SerializedName("access_token") val googleToken: String,
        @SerializedName("social_id") val socialId: String
    )

    data class ChangePasswordRequest(
        @SerializedName("password_old") val oldPassword: String?,
        @SerializedName("password") val newPassword: String
    )

    data class ChangeProfileEmailRequestval(val email: String? = null)

    /**
     * Both fields default to null, so one request can carry only the setting being changed, with
     * name sent as first_name and gdpr as GDPR.
     */
    data class ChangeProfileSettingsRequest(
        @SerializedName("first_name") val name: String? = null,
        @SerializedName("GDPR") val gdpr: Boolean? = null
    )

    /**
     * phone and code carry no SerializedName and are sent under their property names, while only
     * the new password is renamed.
     */
    data class RecoverPasswordRequest(
        val phone: String,
        val code: String,
        @SerializedName("password") val newPassword: String
    )

    /**
     * Shared result of plain, social and phone sign-in and sign-up, holding the user's contact
     * fields beside the access token and refresh token.
     */
    data class SignInResponse(
        val id: Int,
        val username: String?,
        val email: String?,
        val phone: String?,
        @SerializedName("refresh_token") val refreshToken: String,
        val token: String,
        @SerializedName("GDPR") val gdpr: Boolean
    )

    /**
     * Carries only a new token pair, without the user fields of SignInResponse.
     */
    data class RefreshTokenResponse(
        @SerializedName("refresh_token") val refreshToken: String,
        val token: String
    )

    // Account info

    data class UserConfigResponse(
        val user: UserResponse?,
        val billing: BillingResponse?,
        val storage: StorageResponse
    ) {
        // user and billing are optional, so their parts of AccountInfo become null when the server
        // omits them, while storage is always mapped.
        fun mapToAccountInfo(): FexAccount.AccountInfo {
            return FexAccount.AccountInfo(
                user?.mapToUserProfile(),
                billing?.mapToSubscription(),
                storage.mapToStorageInfo()
            )
        }
    }

    data class UserResponse(
        val id: Int,
        val email: String?,
        val phone: String?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("has_email") val hasEmail: Boolean,
        @SerializedName("has_password") val hasPassword: Boolean,
        @SerializedName("GDPR") val gdpr: Boolean
    ) {
        fun mapToUserProfile(): FexAccount.UserProfile {
            return FexAccount.UserProfile(
                id,
                email,
                phone,
                firstName,
                hasPassword,
                gdpr
            )
        }
    }

    data class StorageResponse(
        @SerializedName("total_space") val totalSpace: Long,
        @SerializedName("used_space") val usedSpace: Long
    ) {
        /**
         * Arguments go in as used space first, then total space, the reverse of this class's field
         * order.
         */
        fun mapToStorageInfo(): FexAccount.StorageInfo {
            return FexAccount.StorageInfo(usedSpace, totalSpace)
        }
    }

    data class BillingResponse(
        val licenses: List<LicenseResponse>?
    ) {
        /**
         * Only the first license becomes the subscription; a null or empty list returns null, and
         * any later licenses are ignored.
         */
        fun mapToSubscription(): FexAccount.Subscription? {
            licenses?.firstOrNull()?.let {
                return FexAccount.Subscription(
                    it.id,
                    it.activeUntilAt,
                    it.filesDeleteDate,
                    it.title,
                    it.isTrial
                )
            }
            return null
        }
    }

    data class LicenseResponse(
        @SerializedName("active_until_at") val activeUntilAt: Long?,
        @SerializedName("files_delete_date") val filesDeleteDate: Long?,
        val id: Long,
        val name: String?,
        val value: Double?,
        @SerializedName("is_trial") val isTrial: Boolean?
    ) {
        /**
         * Builds a label from name and size. Example: name "Pro", value 2048.0 gives 2048 ≥ 1024,
         * so 2048 / 1024 = "Pro 2 TB"; value 1536.0 gives "Pro 1 TB" by integer division; value
         * 500.7 truncates to "Pro 500 GB". A null name leaves a leading space, and a null value
         * yields "0 GB".
         */
        val title: String get() {
            val valueNotNull = value?.toLong() ?: 0L
            val oneTerabyte = 1024L
            return (name ?: "") + " " +
                    if (valueNotNull >= oneTerabyte)
                        "${(value?.toLong() ?: 0L) / oneTerabyte} TB"
                    else
                        "${value?.toLong() ?: 0L} GB"
        }
    }

    /**
     * The companion is typed as FexApiFactory<AuthApiService>, so that factory's members are
     * reached through the interface name.
     */
    companion object : FexApiFactory<AuthApiService>
}
