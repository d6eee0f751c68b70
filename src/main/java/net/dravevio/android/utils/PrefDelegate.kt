/*
 * Provides property delegates backed by SharedPreferences. stringPref and longPref build anonymous
 * PrefDelegate subclasses that read with a default and write synchronously through commit(). The
 * preference file is found lazily on first access, using the application context that init stores.
 * Delegates can therefore be declared before init, as long as nothing is read or written until it
 * runs.
 */
package net.dravevio.android.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import kotlin.reflect.KProperty

/**
 * A property stored in SharedPreferences: the file named prefName, or the default preferences
 * when it is null. init(Context) must run before the first read or write.
 */
abstract class PrefDelegate<T>(private val prefName: String?, protected val prefKey: String) {

    /**
     * Resolved once for each delegate. If the first access throws because init has not run, lazy
     * stores nothing and tries again on the next access.
     */
    protected val prefs: SharedPreferences by lazy {
        val context = appContext ?: throw IllegalStateException("PrefDelegate.init(context) must be called first")
        if (prefName == null) PreferenceManager.getDefaultSharedPreferences(context)
        else context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    abstract operator fun getValue(thisRef: Any?, property: KProperty<*>): T

    abstract operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T)

    companion object {
        private var appContext: Context? = null

        fun init(context: Context) {
            appContext = context.applicationContext
        }
    }
}

fun stringPref(key: String, defaultValue: String) = stringPref(null, key, defaultValue)

fun stringPref(sharedPrefFilename: String?, key: String, defaultValue: String): PrefDelegate<String> =
    object : PrefDelegate<String>(sharedPrefFilename, key) {
        // The elvis turns the platform type's possible null into the default, so the property
        // stays non-null.
        override fun getValue(thisRef: Any?, property: KProperty<*>): String =
            prefs.getString(prefKey, defaultValue) ?: defaultValue

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            prefs.edit().putString(prefKey, value).commit()
        }
    }

fun booleanPref(prefName: String?, key: String, defaultValue: Boolean) = BooleanPrefDelegate(prefName, key, defaultValue)

fun longPref(key: String, defaultValue: Long): PrefDelegate<Long> =
    object : PrefDelegate<Long>(null, key) {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Long = prefs.getLong(prefKey, defaultValue)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
            prefs.edit().putLong(prefKey, value).commit()
        }
    }
