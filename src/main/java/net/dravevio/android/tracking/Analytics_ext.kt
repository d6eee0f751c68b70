/*
 * Extension functions that turn typed tracking events into Firebase Analytics calls. Each
 * enum-typed overload on Fragment or Context builds a FexTracking with that category's create
 * factory and hands it to Context.trackEvent, which does the actual logging. Fragment overloads go
 * through the fragment's context, so a fragment with no context logs nothing. Event params, if
 * any, are copied one by one as strings into a Bundle. The top-level @JvmName functions give a
 * static entry point that takes the Context or Fragment as an argument.
 */
package net.dravevio.android.tracking

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

fun Fragment.trackEvent(feedbackEvent: AuthFexTracking.AuthEvent) {
    trackEvent(AuthFexTracking.create(feedbackEvent))
}

fun Context.trackEvent(feedbackEvent: AuthFexTracking.AuthEvent) {
    trackEvent(AuthFexTracking.create(feedbackEvent))
}

/**
 * Both counts null means no params are sent; passing only one sends the other as "0".
 */
fun Fragment.trackEvent(feedbackEvent: FileFexTracking.FileEvent, filesCount: Int? = null, foldersCount: Int? = null) {
    trackEvent(FileFexTracking.create(feedbackEvent, filesCount, foldersCount))
}

fun Context.trackEvent(feedbackEvent: FileFexTracking.FileEvent, filesCount: Int? = null, foldersCount: Int? = null) {
    trackEvent(FileFexTracking.create(feedbackEvent, filesCount, foldersCount))
}

fun Fragment.trackEvent(feedbackEvent: NavigationFexTracking.NavigationEvent) {
    trackEvent(NavigationFexTracking.create(feedbackEvent))
}

fun Context.trackEvent(feedbackEvent: NavigationFexTracking.NavigationEvent) {
    trackEvent(NavigationFexTracking.create(feedbackEvent))
}

fun Fragment.trackEvent(feedbackEvent: FeedbackFexTracking.FeedbackEvent) {
    trackEvent(FeedbackFexTracking.create(feedbackEvent))
}

fun Context.trackEvent(feedbackEvent: FeedbackFexTracking.FeedbackEvent) {
    trackEvent(FeedbackFexTracking.create(feedbackEvent))
}

/**
 * All three top-level functions share the JVM name trackEventFor and differ only in parameter
 * types.
 */
@JvmName("trackEventFor")
fun trackEvent(context: Context, event: FexTracking) = context.trackEvent(event)

@JvmName("trackEventFor")
fun trackEvent(context: Context, feedbackEvent: FileFexTracking.FileEvent, filesCount: Int? = null, foldersCount: Int? = null) =
    context.trackEvent(feedbackEvent, filesCount, foldersCount)

@JvmName("trackEventFor")
fun trackEvent(fragment: Fragment, event: FexTracking) = fragment.trackEvent(event)

/**
 * Stored as the user property isSubscribed with the string value "YES" or "NO".
 */
fun Context.setSubscribed(isSubscribed: Boolean) {
    FirebaseAnalytics.getInstance(this)
        .setUserProperty(
            "isSubscribed", if (isSubscribed) "YES"
            else "NO"
        )
}

/**
 * context is null when the fragment has no host, and then the event is dropped without error.
 */
fun Fragment.trackEvent(event: FexTracking) {
    context?.trackEvent(event)
}

fun Context.trackEvent(event: FexTracking) {
    FirebaseAnalytics.getInstance(this)
        .logEvent(event.eventName, event.params?.run {
            Bundle().apply {
                // this@run is the params map, because inside apply plain this is the new Bundle.
                for ((k, v) in this@run) putString(k, v)
            }
        })
}
