/*
 * Wipes local data through purger first, then launches the screen the intent factory builds and
 * finishes the calling activity.
 */
package account

import android.app.Activity
import android.content.Context
import android.content.Intent

object AccountDeleter {

    /** Once the backend deleted the account: clears the device's data and starts over. */
    fun delete(activity: Activity, settingsOperations: SettingsOperations, purger: () -> Unit, startClassIntentCreator: (Context) -> Intent) {
        purger()
        activity.startActivity(startClassIntentCreator(activity))
        activity.finish()
    }
}
