/*
 * Authentication event names for social, email and password, registration, SMS resend and profile
 * flows. The constructor is private, so instances come only from create. It passes the enum
 * constant's name unchanged as the Firebase event name and attaches no params. Renaming a constant
 * therefore changes the event name that is reported.
 */
package net.dravevio.android.tracking

class AuthFexTracking private constructor(
    eventName: String
) : FexTracking(eventName){

    companion object {
        fun create(event: AuthEvent) = AuthFexTracking(event.name)
    }

    /**
     * Most groups follow a pattern of a button event followed by its success and fail outcomes,
     * and the constant names are the names that get logged.
     */
    enum class AuthEvent {
        // login with social network
        fb_login_button,
        vk_login_button,
        google_login_button,

        fb_login_success,
        vk_login_success,
        google_login_success,

        fb_login_fail,
        vk_login_fail,
        google_login_fail,

        // email/password
        login_button,
        login_success,
        login_fail,

        // forgot password
        forgot_password1_button,
        forgot_password1_succees,
        forgot_password1_fail,

        forgot_password2_button,
        forgot_password2_succees,
        forgot_password2_fail,

        // registration
        registration1_button,
        registration1_success,
        registration1_fail,

        registration2_button,
        registration2_success,
        registration2_fail,

        // registration - 2
        sms_repeat1_button,
        sms_repeat2_button,

        sms_repeat1_success,
        sms_repeat2_success,

        sms_repeat1_fail,
        sms_repeat2_fail,

        //message password change
        exit_button,
        change_password_button,

        // edit profile
        save_account_settings_button,
        save_account_settings_success,
        save_account_settings_fail,

        // change password
        forgot_password_button,
        save_new_password_button,
        save_new_password_success,
        save_new_password_fail
    }
}
