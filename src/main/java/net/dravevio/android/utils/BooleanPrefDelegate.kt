/*
 * Boolean property delegate over prefs: reads prefKey, returning defaultValue when the key is
 * unset, and writes with commit, which stores synchronously.
 */
package net.dravevio.android.utils

import kotlin.reflect.KProperty

class BooleanPrefDelegate(prefName: String?, prefKey: String, val defaultValue: Boolean): PrefDelegate<Boolean>(prefName, prefKey) {
  override operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
    return prefs.getBoolean(prefKey, defaultValue)
  }

  override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
    prefs.edit().putBoolean(prefKey, value).commit()
  }
}
