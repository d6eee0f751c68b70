/*
 * Navigation events from the sidebar menu, storage, settings and lock screens. Unlike the auth and
 * feedback factories, create accepts an optional params map and passes it through unchanged. The
 * trackEvent overloads for NavigationEvent call create with the event alone, though. Params
 * therefore reach Firebase only when a caller builds the event with create directly and logs it
 * through the FexTracking overload.
 */
package net.dravevio.android.tracking

class NavigationFexTracking private constructor(
    eventName: String,
    params: Map<String, String>?
) : FexTracking(eventName, params) {

    companion object {
        fun create(event: NavigationEvent, params: Map<String, String>? = null) =
            NavigationFexTracking(event.name, params)
    }

    /**
     * Constant names are the logged event names, and loading_top_button and hamburger_button match
     * FileEvent constants of the same name.
     */
    enum class NavigationEvent {
        // burger menu
        account_settings_sidebar_button,
        main_screen_sidebar_button,
        qr_scanner_sidebar_button,
        loading_sidebar_button,
        loading_top_button,
        settings_sidebar_button,
        support_sidebar_button,

        // storage
        bucket_button,
        hamburger_button,

        // settings
        account_settings_button,
        account_change_password,
        backup_settings_button,
        set_lock_button,

        // lock
        lock_settings_button,
        exit_button,
        choose_lock_time_button,
        change_pin_code_screen,
        remove_pin_code_screen
    }
}
