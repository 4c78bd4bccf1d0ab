/*
 * Tests the subscription screen against a MockWebServer. start() queues one response per requested
 * plan, stores the server URL and builds the activity. Each test waits until the recycler shows
 * two cards, then reads the visible text of each card. The first test drives a pull-to-refresh
 * into a failed response, which must close the screen. The second hands in a trial plan through
 * the intent and checks the expired next plan and the trial prompt behind Edit.
 */
package com.cyvavan.app.features.subscriptions

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvavan.app.App
import com.cyvavan.app.features.subscriptions.models.Subscription
import kotlinx.android.synthetic.main.activity_subscription.*
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zb.DateFormatter.formatDate

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    private val server = MockWebServer()

    /** Answers premium till 2100 and each next plan; null gives 500. */
    private fun start(intent: Intent, vararg next: String?): SubscriptionActivity {
        // A null plan turns into the JSON literal null through the string template, so its body is
        // still valid but is served with status 500.
        next.forEach {
            server.enqueue(MockResponse().setResponseCode(if (it == null) 500 else 200)
                .setBody("""{"current":{"type":"premium","expiresAt":4102444800},"next":$it}"""))
        }
        // Must be stored before buildActivity, because the activity reads it when it starts.
        App.instance.storage().preferences().putString(App.API_URL, "${server.url("/")}")
        return Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
    }

    /**
     * Polls for about 4 s, then check throws IllegalStateException if done still fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) { if (!done()) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(20) } }
        check(done())
    }

    /**
     * Collects visible text depth first. Buttons are TextViews too, so "Edit" shows up, and any
     * other non-group view would fail the cast.
     */
    private fun texts(v: View): List<String> = if (v is TextView) listOf("${v.text}") else
        (0 until (v as ViewGroup).childCount).map { v.getChildAt(it) }.filter { it.isShown }.flatMap { texts(it) }

    private fun cards(a: SubscriptionActivity) = a.subscriptions_recycler_view.run { (0 until childCount).map { texts(getChildAt(it)) } }

    @Test
    fun showsPlansRefreshesAndClosesOnFailure() {
        val a = start(Intent(), """{"type":"standard","expiresAt":4102444800}""", null)
        assertEquals("Payments", a.supportActionBar!!.title)
        waitFor { cards(a).size == 2 }
        // expiresAt arrives in seconds, but formatDate here takes milliseconds, hence the three
        // extra zeros.
        val till = "active till " + formatDate(4102444800000)
        assertEquals(listOf(listOf("Current subscription plan", "Premium", till),
            listOf("Next subscription", "Standard", till)), cards(a))

        // SwipeRefreshLayout never calls its listener when setRefreshing is used, so the private
        // mListener is read by reflection and called as a user pull would.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(a.subscriptions_list_view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh takes the second queued response, the 500, and that failure finishes the
        // activity.
        waitFor { a.isFinishing }
    }

    @Test
    fun handedInTrialAndExpiredNext() {
        val bundle = Bundle().apply { putParcelable("current_subscription", Subscription("trial", null, null)) }
        // Only one response is queued, so a further request would find no queued answer.
        val a = start(Intent().putExtra("subscription_extra_bundle", bundle), """{"type":"standard","expiresAt":1000}""")
        waitFor { cards(a).size == 2 }
        // A null expiry leaves the current card's date text empty. expiresAt 1000 is long past, so
        // the next plan reads "has expired" and shows no date line.
        assertEquals(listOf(listOf("Current subscription plan", "Trial", "", "Edit"),
            listOf("Next subscription", "has expired " + formatDate(1000000))), cards(a))
        a.subscriptions_recycler_view.getChildAt(0).findViewById<View>(com.autoserttacho.app.R.id.subscriptionEditButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Counting exactly one also proves that the prompt is not added twice.
        assertEquals(1, texts(a.subscription_container).count { it == "Upload your driver card data to start trial" })
    }
}
