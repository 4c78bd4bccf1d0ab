/*
 * Tests the delete-account screen against a local MockWebServer whose URL is stored as the API
 * address before the activity is built. Clicking row 2 sends the delete request: a 500 answer
 * shows its status in a snackbar and leaves the stored URL alone, and the next 204 clears it,
 * finishes the activity and opens SettingsActivity. Clicking row 1 opens a mailto intent only when
 * some installed activity resolves it. Network work finishes off the main thread, so results are
 * awaited by polling.
 */
package com.cyvavan.app.features.deleteaccount

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.autoserttacho.app.R
import com.cyvavan.app.App
import com.cyvavan.app.features.settings.SettingsActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest {

    private val server = MockWebServer()
    private val preferences = (RuntimeEnvironment.getApplication() as App).storage().preferences()
    private val url = server.url("/").toString()
    /**
     * The activity is lazy so the server URL is stored before onCreate reads it; the first call to
     * row() builds it.
     */
    private val activity by lazy {
        preferences.putString(App.API_URL, url)
        Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The view holder exists only for a laid-out row, so !! throws if the position is off screen
     * or out of range.
     */
    private fun row(position: Int) = activity.findViewById<RecyclerView>(R.id.recyclerView)
        .findViewHolderForAdapterPosition(position)!!.itemView as TextView

    private fun click(position: Int) = row(position).performClick()

    /**
     * Polls up to 250 times, 20 ms apart, about 5 s in all. If done never holds, it returns
     * silently and the assertion that follows fails.
     */
    private fun waitFor(done: () -> Boolean) = repeat(250) {
        if (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun deleteKeepsTheDataOnFailureAndDeletesItOnSuccess() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(204))
        click(2)
        // The snackbar's text view appears only once the failed response has been handled on the
        // main looper.
        waitFor { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals("HTTP 500 Server Error", activity.findViewById<TextView>(R.id.snackbar_text).text)
        assertEquals(url, preferences.getString(App.API_URL, ""))

        // The server answers in queue order, so this second click gets the 204.
        click(2)
        waitFor { activity.isFinishing }
        assertEquals("", preferences.getString(App.API_URL, ""))
        // nextStartedActivity takes the intent off Robolectric's queue, so a second read would
        // give the next one or null.
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun writeToSupportStartsMailtoOnlyWhenAnAppTakesIt() {
        assertEquals("Write to support", row(1).text.toString())
        click(1)
        // Robolectric's package manager has no mail app at first, so nothing resolves the intent
        // and nothing starts.
        assertNull(shadowOf(activity).nextStartedActivity)

        val mail = ComponentName("mail", "mail.Mail")
        shadowOf(activity.packageManager).run {
            addActivityIfNotPresent(mail)
            // Implicit intents passed to startActivity resolve only to filters with
            // CATEGORY_DEFAULT, so the filter needs it alongside SENDTO and the mailto scheme.
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("mailto")
            })
        }
        click(1)
        assertEquals("mailto:" + activity.getString(R.string.support_email), shadowOf(activity).nextStartedActivity.dataString)
    }
}
