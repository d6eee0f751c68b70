/*
 * Holds the user's tokens, login and dialog flags as properties backed by delegated preferences,
 * each with its own key and default value.
 */
package net.dravevio.android.core.auth.internal

import net.dravevio.android.utils.booleanPref
import net.dravevio.android.utils.stringPref

object UserPrefHolder {
    /**
     * Every delegate below uses this id, so all of these values are kept in one preference store.
     */
    const val USER_PREFERENCE_ID = "user_preference_id"

    var lastLogin by stringPref(USER_PREFERENCE_ID, "last_login", "")
    var login by stringPref(USER_PREFERENCE_ID, "user_login", "")
    var isSubscribed by booleanPref(USER_PREFERENCE_ID, "is_subscribed", false)
    var refreshToken by stringPref(USER_PREFERENCE_ID, "refresh_token", "")
    var accessToken by stringPref(USER_PREFERENCE_ID, "access_token", "")
    var carrierDataEnabled by booleanPref(USER_PREFERENCE_ID, "carrier_data_enabled", false)
    var carrierDataNeverAskAgain by booleanPref(USER_PREFERENCE_ID, "carrier_never_ask_again", false)
    var trialDialogShown by booleanPref(USER_PREFERENCE_ID, "trial_dialog_shown", false)

    /**
     * Puts the tokens, the login and the subscription and carrier flags back to the defaults their
     * delegates declare, so reads after this call see an empty session.
     */
    fun clean() {
        accessToken = ""
        refreshToken = ""
        login = ""
        isSubscribed = false
        carrierDataEnabled = false
        carrierDataNeverAskAgain = false
        // lastLogin and trialDialogShown are kept
    }
}
