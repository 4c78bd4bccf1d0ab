/*
 * Owns the private "preferences" file; purger hands out its clear function for AccountDeleter to
 * run.
 */
package storage

import android.content.Context

/**
 * The app's stored data. The purger clears all of it.
 */
class Storage(context: Context) {

    private val preferences = Preferences(context.getSharedPreferences("preferences", Context.MODE_PRIVATE))

    fun preferences() = preferences

    fun purger(): () -> Unit = preferences::clear
}
