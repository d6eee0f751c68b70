/*
 * Supplies one singleton Timber tree that reports to Crashlytics instead of printing. Because log
 * is overridden without calling super, output goes only to Crashlytics, not to logcat.
 */
package net.dravevio.android.common.di

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import timber.log.Timber

@Module
class LoggerModule {

    @Singleton
    @Provides
    fun provideCrashlyticsLog(): Timber.Tree {
        return FabricLogReportingTree()
    }

    //reports log messages above debug level and errors to crashlytics
    private class FabricLogReportingTree : Timber.DebugTree() {

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            // VERBOSE and DEBUG lines are dropped, but an attached throwable is still recorded as
            // a non-fatal exception whatever the priority.
            if (priority > Log.DEBUG)
                firebaseCrashlytics.log("$tag: $message")
            t?.let { firebaseCrashlytics.recordException(it) }
        }
    }
}
