/*
 * Turns an auth error into text the user can read. It maps the error to a string resource and
 * resolves it through the given Context, so the text comes from that context's resources and
 * locale. The when is used as a value and has no else branch, so it must name every FexAuthError
 * case. A new case therefore stops compilation until it is given a message here. Each resource
 * name repeats its constant's spelling in lower case after the auth_error_ prefix. Renaming a
 * constant therefore also means renaming its string resource.
 */
package net.dravevio.android.utils

import android.content.Context

import com.solrivo.fex_android.R

import net.dravevio.android.core.auth.FexAuthError

/** The user-facing message of an auth error. */
fun FexAuthError.getTranslatedMessage(context: Context): String = context.getString(
    when (this) {
        // The mapping is one to one: each constant gets its own string, and no two constants share
        // a resource in this table.
        FexAuthError.DEFAULT_ERROR -> R.string.auth_error_default_error
        FexAuthError.GDPR_MISING -> R.string.auth_error_gdpr_mising
        FexAuthError.EMPTY_PHONE -> R.string.auth_error_empty_phone
        FexAuthError.INCORRECT_PHONE -> R.string.auth_error_incorrect_phone
        FexAuthError.PHONE_ALREADY_EXIST -> R.string.auth_error_phone_already_exist
        FexAuthError.INVALID_VERIFICATION_CODE -> R.string.auth_error_invalid_verification_code
        FexAuthError.EMPTY_USER_NAME -> R.string.auth_error_empty_user_name
        FexAuthError.USER_NAME_ALREADY_REGISTERED -> R.string.auth_error_user_name_already_registered
        FexAuthError.INVALID_EMAIL -> R.string.auth_error_invalid_email
        FexAuthError.EMPTY_PASSWORD -> R.string.auth_error_empty_password
        FexAuthError.INVALID_USER_NAME_OR_PASSWORD -> R.string.auth_error_invalid_user_name_or_password
        FexAuthError.PASSWORD_IS_TO_SHORT -> R.string.auth_error_password_is_to_short
        FexAuthError.PASSWORD_IS_TO_LONG -> R.string.auth_error_password_is_to_long
        FexAuthError.SAME_PASSWORD_AND_USER_NAME -> R.string.auth_error_same_password_and_user_name
        FexAuthError.INVALID_CURRENT_PASSWORD -> R.string.auth_error_invalid_current_password
        FexAuthError.USER_NOT_EXIST -> R.string.auth_error_user_not_exist
        FexAuthError.FIRST_NAME_TO_LONG -> R.string.auth_error_first_name_to_long
        FexAuthError.EMAIL_TO_LONG -> R.string.auth_error_email_to_long
        FexAuthError.EMAI_ALREADY_REGISTERED -> R.string.auth_error_emai_already_registered
        FexAuthError.PHONE_ALREADY_REGISTERED -> R.string.auth_error_phone_already_registered
        FexAuthError.INVALID_PASSWORD -> R.string.auth_error_invalid_password
        FexAuthError.USER_HAS_NOT_PERMISSION -> R.string.auth_error_user_has_not_permission
        FexAuthError.NO_ACCESS_TO_OBJECT -> R.string.auth_error_no_access_to_object
        FexAuthError.EMPTY_FIELD -> R.string.auth_error_empty_field
        FexAuthError.USER_NAME_IS_TO_LONG -> R.string.auth_error_user_name_is_to_long
        FexAuthError.TOKEN_MISSED -> R.string.auth_error_token_missed
        FexAuthError.INVALID_TOKEN -> R.string.auth_error_invalid_token
        FexAuthError.EXPIRED_TOKEN -> R.string.auth_error_expired_token
        FexAuthError.TOKEN_MALFORMED -> R.string.auth_error_token_malformed
        FexAuthError.SOCIAL_ID_INST_CORRESPONDING -> R.string.auth_error_social_id_inst_corresponding
        FexAuthError.INCORRECT_SOCIAL_STATUS_CODE_IS -> R.string.auth_error_incorrect_social_status_code_is
        FexAuthError.FB_TOKEN_MISSED -> R.string.auth_error_fb_token_missed
        FexAuthError.VK_TOKEN_MISSED -> R.string.auth_error_vk_token_missed
        FexAuthError.VK_RESPONSE_ERROR -> R.string.auth_error_vk_response_error
        FexAuthError.GOOGLE_TOKEN_MISSED -> R.string.auth_error_google_token_missed
        FexAuthError.LOGIN_NAME_ERROR -> R.string.auth_error_login_name_error
        FexAuthError.INVALID_LOGIN_FORMAT -> R.string.auth_error_invalid_login_format
        FexAuthError.INVALID_LOGIN_SYMBOLS -> R.string.auth_error_invalid_login_symbols
        FexAuthError.PASSWORD_RESET_TOO_MATCH_REQUES -> R.string.auth_error_password_reset_too_match_reques
        FexAuthError.PHONE_TOO_MATCH_REQUEST -> R.string.auth_error_phone_too_match_request
        FexAuthError.SOCIAL_USER_NOT_REFISTERED -> R.string.auth_error_social_user_not_refistered
        FexAuthError.SOCIAL_USER_REFISTERED -> R.string.auth_error_social_user_refistered
        FexAuthError.LOGIN_LIMITER -> R.string.auth_error_login_limiter
    }
)

/**
 * The extension compiles to a static method with the same name and the same (FexAuthError,
 * Context) parameters as this wrapper. The separate JVM name prevents that clash and gives Java
 * callers translatedMessageOf(error, context).
 */
@JvmName("translatedMessageOf")
fun getTranslatedMessage(error: FexAuthError, context: Context) = error.getTranslatedMessage(context)
