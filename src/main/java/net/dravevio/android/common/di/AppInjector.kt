/*
 * Injects activities and fragments from the app's lifecycle callbacks instead of from each screen.
 * applyAutoInjector registers one activity callback, and each created activity goes to
 * handleActivity. handleActivity injects the activity when it can supply fragment injectors. For
 * activities that host fragments, it also registers a fragment callback that injects every
 * fragment marked Injectable. applyAutoInjector has to be called before the first activity is
 * created, because activities created earlier are never seen.
 */
package net.dravevio.android.common.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import net.dravevio.android.FexApp

/**
 * Injects every activity that hosts injectable fragments as it is created, and every fragment
 * marked Injectable when it is created inside such an activity.
 */
fun applyAutoInjector(fexApp: FexApp) {
    fexApp.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            handleActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    })
}

private fun handleActivity(activity: Activity) {
    // Activities that cannot hand out fragment injectors are not injected here, but they still get
    // the fragment callback below if they host fragments.
    if (activity is HasSupportFragmentInjector) {
        AndroidInjection.inject(activity)
    }
    if (activity is FragmentActivity) {
        // The true flag also reports fragments nested inside other fragments, so child fragments
        // are injected too.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                        if (f is Injectable) {
                            AndroidSupportInjection.inject(f)
                        }
                    }
                }, true)
    }
}
