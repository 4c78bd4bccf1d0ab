/*
 * Robolectric tests that inflate each list holder's layout and bind it. The visible text, read
 * depth-first and joined with "|", is compared against an expected string. A shared counter n
 * records clicks, so tap appends the count after the texts. The time_zone preference is set before
 * binding holders that format times.
 */
package app.holders

import android.view.*
import android.widget.*
import com.autoserttacho.app.R
import com.cyvavan.app.App
import com.cyvavan.app.features.subscriptions.models.Subscription
import com.cyvavan.app.models.activitygraph.events.SystemEvent
import java.util.TimeZone
import kotlinx.android.synthetic.main.dashboard_card_holder.view.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config
import rb.Violation
import v2.ItemHolder

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class HoldersTest {

    val app = RuntimeEnvironment.getApplication() as App
    var n = 0
    /**
     * Every click listener in these tests increments n, which tap reads after clicking.
     */
    val click = View.OnClickListener { n++ }

    /**
     * Inflating against an unattached FrameLayout gives the root proper layout params without
     * adding it anywhere.
     */
    fun show(h: ItemHolder) = LayoutInflater.from(app).inflate(h.layoutRes(), FrameLayout(app), false).also(h::bind)

    /** Visible texts, each ending in "|". */
    fun texts(vararg v: View): String = v.joinToString("") {
        // TextView is checked before ViewGroup, so buttons count as text; a view that is not
        // VISIBLE hides its whole subtree.
        if (it.visibility != View.VISIBLE) "" else if (it is TextView) "${it.text}|" else if (it is ViewGroup) texts(*Array(it.childCount, it::getChildAt)) else ""
    }

    fun tap(v: View, id: Int) = texts(v) + v.findViewById<View>(id).performClick().let { n }
    fun zone(z: String) = app.storage().preferences().putString("time_zone", z)
    /**
     * Only key, amount and demo vary; the callback also increments n.
     */
    fun card(key: String, amount: Long?, demo: Boolean = false) = show(DashboardCardHolder(key, 32400, amount, 5400f, 32400f, true, false, demo) { n++ })

    @Test
    fun dashboardCard() {
        val v = card("remainingDailyDrivingTime", 5400)
        assertEquals("Daily driving time left|1h 30m|of 9h|1", tap(v, R.id.infoIconButton))
        assertEquals(listOf(5400f, 32400f, app.getColor(R.color.main_blue), 32), v.progressBar.run { listOf(progress, max, progressColor, (v.layoutParams as ViewGroup.MarginLayoutParams).leftMargin) })
    }

    @Test
    fun dashboardFormats() {
        // A device zone set apart from UTC shows which zone each formatter uses. The first card is
        // bound while "UTC" is stored, and the rest after "" selects the device zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        zone("UTC")
        val d = card("weeklyRestStartTime", 1700000000)
        zone("")
        assertEquals("Weekly rest starts|14.11.2023 22:13|Tue 22:13|09:00|||Minor|Reduced daily rests left|3|of 32400 days|-|-|-|-||",
            texts(d, show(ViolationDetailHolder(null)), card("remainingDailyRestPeriodReductions", 3), card("x", 9, demo = true), card("x", 9)))
        // Passing null restores the JVM's default zone for later tests.
        TimeZone.setDefault(null)
    }

    @Test
    fun emptyState() = assertEquals("No reports yet|No violations|Nothing uploaded yet|Nothing expires soon|",
        EmptyStateHolder.LayoutType.values().joinToString("") { texts(show(EmptyStateHolder(it))) })

    @Test
    fun subscriptionInfo() = assertEquals(
        "Current subscription plan|Standard|Billed every month|active till 14.11.2023|Edit|1Next subscription|has expired 14.11.2023|",
        tap(show(SubscriptionInfoHolder(Subscription("standard", "month", 1699963200), true, false, true).apply { editClickListener = click }), R.id.subscriptionEditButton) +
            texts(show(SubscriptionInfoHolder(Subscription("premium", null, 1699963200), false, true, false))))

    @Test
    fun titleSubtitleImage() = assertEquals("No driver card data yet|Download your driver card|No vehicles yet|Download a vehicle unit|",
        texts(show(TitleSubtitleImageHolder("drivers")), show(TitleSubtitleImageHolder("vehicles"))))

    @Test
    fun twoTexts() = assertEquals("Trial|Premium|Trial|", texts(show(TwoTextsHolder(R.string.trial, R.string.premium)), show(TwoTextsHolder(R.string.trial, null))))

    @Test
    fun violationDetail() {
        zone("Asia/Tokyo")
        // Asia/Tokyo is nine hours ahead of UTC, so the time reads 07:13 where UTC gives 22:13.
        assertEquals("07:13|T|S|Serious|1", tap(show(ViolationDetailHolder(Violation(1700000000000, "T", "S", "serious")).apply { clickListener = click }), R.id.violationDetailContainer))
    }

    /**
     * drop(8) strips the five-character time and its bar, plus the two bars of the empty title and
     * subtitle, leaving the severity; a null severity shows as Minor.
     */
    @Test
    fun severities() = assertEquals("Most serious|Very serious|Serious|Minor|",
        listOf("most-serious", "very-serious", "serious", null).joinToString("") { texts(show(ViolationDetailHolder(Violation(0, "", "", it)))).drop(8) })

    @Test
    fun violationHeader() = assertEquals("3 violations total|1Driver violations|",
        tap(show(ViolationHeaderHolder(3).apply { clickListener = click }), R.id.headerActionIcon) + texts(show(ViolationHeaderHolder(3, false))))

    /**
     * The trailing 8 is View.GONE, so the comment icon is hidden.
     */
    @Test
    fun violationItem() = show(ViolationItemHolder(SystemEvent(1700000000, SystemEvent.Description("D")), "UTC"))
        .let { assertEquals("D|14.11.2023 22:13|8", texts(it) + it.findViewById<View>(R.id.icComment).visibility) }
}
