/*
 * Feedback-prompt events that are logged by name only: create uses the enum constant's name as the
 * event name and leaves params null.
 */
package net.dravevio.android.tracking

class FeedbackFexTracking private constructor(
    eventName: String,
) : FexTracking(eventName) {

    companion object {
        fun create(event: FeedbackEvent) = FeedbackFexTracking(event.name)
    }

    enum class FeedbackEvent {
        do_you_like_popup,
        like_app_button,
        dont_like_app_button,
        never_show_button,
        agree_to_rate_button,
        write_to_support_button,

        agree_to_rate_success,
        write_to_support_success,

        agree_to_rate_fail,
        write_to_support_fail
    }
}
