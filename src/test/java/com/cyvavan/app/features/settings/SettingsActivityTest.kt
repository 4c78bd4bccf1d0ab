/*
 * Tests the settings screen's two rows, Language and Graph configuration, under Robolectric.
 * choose() opens a row's dialog, picks an item and drains the main looper so the rows rebind.
 * Picking Deutsch must store "de" and change the default Locale. Picking a time zone must store
 * its ID and change how ViolationDetailHolder formats a violation's time.
 */
package com.cyvavan.app.features.settings

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.holders.ViolationDetailHolder
import com.autoserttacho.app.R
import com.cyvavan.app.App
import java.util.Locale
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_list_progress.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import rb.Violation

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Built while the test object is created, and JUnit makes a new object per test, so each test
     * starts from a fresh activity.
     */
    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    private val preferences = App.instance.storage().preferences()

    /**
     * getChildAt counts laid-out children, so a child index matches an adapter position only while
     * every row is on screen.
     */
    private fun row(position: Int): View = activity.recyclerView.getChildAt(position)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun choose(row: Int, position: Int) {
        row(row).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsBothRows() {
        assertEquals("Language", text(row(0), R.id.title))
        assertEquals("English", text(row(0), R.id.subtitle))
        assertEquals("Graph configuration", text(row(1), R.id.title))
    }

    @Test
    fun choosingLanguageStoresAndShowsIt() {
        choose(0, 1)
        assertEquals("Deutsch", text(row(0), R.id.subtitle))
        assertEquals("de", preferences.getString("language", ""))
        assertEquals("de", Locale.getDefault().language)
    }

    @Test
    fun choosingTimeZoneStoresItAndChangesShownTime() {
        val holder = ViolationDetailHolder(Violation(0L, null, null, null))
        // The FrameLayout supplies layout params for inflation, and attachToRoot false keeps the
        // view detached.
        val view = activity.layoutInflater.inflate(holder.layoutRes(), FrameLayout(activity), false)
        holder.bind(view)
        val before = text(view, R.id.violationDetailTime)
        // The chooser lists one entry before the system IDs, so the index of Asia/Kolkata is
        // shifted by one.
        choose(1, TimeZone.getAvailableIDs().indexOf("Asia/Kolkata") + 1)
        holder.bind(view)
        assertEquals("Asia/Kolkata", preferences.getString("time_zone", ""))
        assertNotEquals(before, text(view, R.id.violationDetailTime))
        // Time 0 is midnight UTC, which reads 05:30 at Kolkata's offset of +5:30.
        assertEquals("05:30", text(view, R.id.violationDetailTime))
    }
}
