package net.dravevio.android.support

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import supportdesk.SupportDesk

/**
 * Support desk entry points and the rules for offering the feedback dialog: it is offered once the
 * app has been opened (with a loaded account) OPENS_BEFORE_FEEDBACK times since it was last shown,
 * until the user rates the app or asks never to be asked.
 */
object ZendeskHelper {

    private const val PREFS_NAME = "zendesk_helper"
    private const val KEY_OPEN_COUNT = "open_count"
    private const val KEY_DONT_SHOW = "dont_show_feedback"
    private const val OPENS_BEFORE_FEEDBACK = 5

    private lateinit var prefs: SharedPreferences

    fun initZendesk(application: Application) {
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        SupportDesk.init(application)
    }

    fun setCurrentUser(name: String, id: String, email: String) {
        SupportDesk.setIdentity(name, id, email)
    }

    // Called from a background coroutine, so read and write are kept together.
    @Synchronized
    fun incrementOpenCount() {
        prefs.edit().putInt(KEY_OPEN_COUNT, prefs.getInt(KEY_OPEN_COUNT, 0) + 1).apply()
    }

    fun shouldShowFeedbackDialog(): Boolean =
        !prefs.getBoolean(KEY_DONT_SHOW, false) && prefs.getInt(KEY_OPEN_COUNT, 0) >= OPENS_BEFORE_FEEDBACK

    @Synchronized
    fun dropCounter() {
        prefs.edit().putInt(KEY_OPEN_COUNT, 0).apply()
    }

    /** The dialog comes back after another OPENS_BEFORE_FEEDBACK opens. */
    fun remindLater() {
        dropCounter()
    }

    fun dontShow() {
        prefs.edit().putBoolean(KEY_DONT_SHOW, true).apply()
    }

    fun viewFAQ(activity: Activity) {
        SupportDesk.show(activity, SupportDesk.Screen.HELP_CENTER)
    }

    fun viewUserTickets(activity: Activity) {
        SupportDesk.show(activity, SupportDesk.Screen.REQUESTS)
    }

    fun writeNewTicket(activity: Activity) {
        SupportDesk.show(activity, SupportDesk.Screen.NEW_REQUEST)
    }
}
