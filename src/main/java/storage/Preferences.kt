/*
 * String-only SharedPreferences wrapper; apply updates memory at once and writes to disk
 * asynchronously.
 */
package storage

import android.content.SharedPreferences

class Preferences(private val sharedPreferences: SharedPreferences) {

    /**
     * The elvis keeps the result non-null even if null was stored.
     */
    fun getString(key: String, default: String): String = sharedPreferences.getString(key, default) ?: default

    fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    fun clear() = sharedPreferences.edit().clear().apply()
}
