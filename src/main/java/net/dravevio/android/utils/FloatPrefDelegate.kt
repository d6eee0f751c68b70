/*
 * Float property delegate: reads prefKey from prefs with defaultValue as the fallback, and writes
 * each assignment at once with a synchronous commit().
 */
package net.dravevio.android.utils

import kotlin.reflect.KProperty

class FloatPrefDelegate(prefName: String?, prefKey: String, val defaultValue: Float) : PrefDelegate<Float>(prefName, prefKey) {
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Float {
        return prefs.getFloat(prefKey, defaultValue)
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Float) {
        prefs.edit().putFloat(prefKey, value).commit()
    }
}
