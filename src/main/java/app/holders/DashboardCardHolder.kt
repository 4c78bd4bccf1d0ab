/*
 * Binds one dashboard card showing a label, the current value, an optional limit line and a
 * progress bar, all fixed by the constructor. The key picks the label and also how amount and of
 * are read: as a plain count, as epoch seconds shown as a date, or as a duration in seconds.
 * Unknown keys get the label "-" and a blank value and limit. The info button passes clicks to the
 * given lambda.
 */
package app.holders

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.autoserttacho.app.R
import com.cyvavan.app.App
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.dashboard_card_holder.view.*
import v2.ItemHolder
import zb.DateFormatter
import zb.DimensionUtils

class DashboardCardHolder(
    private val key: String,
    private val of: Long,
    private val amount: Long?,
    private val progress: Float,
    private val maxProgress: Float,
    private val isFirstColumn: Boolean,
    private val isDate: Boolean,
    private val isDemo: Boolean = false,
    private val onInfoClickListener: () -> Unit = {}
) : ItemHolder {

    override fun layoutRes() = R.layout.dashboard_card_holder

    override fun bind(rootView: View) {
        with(rootView) {
            // The time zone is read from stored preferences on each bind, so a changed time zone
            // shows when the card is next bound.
            val timeZone = App.instance().storage().preferences().getString("time_zone", "")

            infoLabel.text = labelFor(key, context)
            infoValue.text = emphasizeLetters(
                if (isDemo) "-"
                else formatActualText(key, amount, context, timeZone)
            )

            // A blank limit hides the row. This happens for unknown keys and for the rest-start
            // keys when amount is null. The demo "-" is not blank, so it keeps the row visible.
            val limit = if (isDemo) "-" else formatLimitText(key, of, amount, context, timeZone)
            infoLimit.text = limit
            infoLimit.visibility = if (limit.isEmpty()) View.GONE else View.VISIBLE

            // Date cards have no progress to show, so the bar is filled to 1 of 1 in grey.
            if (isDate) {
                progressBar.progress = 1f
                progressBar.max = 1f
                progressBar.progressColor = ContextCompat.getColor(context, R.color.light_blue_grey)
            } else {
                // The bar cuts progress down to its max, so the max goes first.
                progressBar.max = maxProgress
                progressBar.progress = progress
                // Reaching the limit counts as used up: with maxProgress 9, a progress of 9 or
                // more turns the bar tomato.
                progressBar.progressColor = if (progress >= maxProgress) ContextCompat.getColor(context, R.color.tomato) else ContextCompat.getColor(context, R.color.main_blue)
            }

            val largeMargin = DimensionUtils.dpToPx(16)
            val smallMargin = DimensionUtils.dpToPx(8)

            // Each bind replaces the layout params. The first column gets 16dp on its outer side
            // and 8dp toward its neighbour, the other column gets the mirror image, and both get
            // 16dp on top.
            if (isFirstColumn) {
                val param = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                param.setMargins(largeMargin, largeMargin, smallMargin, 0)
                layoutParams = param
            } else {
                val param = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                param.setMargins(smallMargin, largeMargin, largeMargin, 0)
                layoutParams = param
            }

            // The function reference drops the clicked view, and the default lambda does nothing.
            infoIconButton.setOnClickListener(::onInfoClicked)
        }
    }

    private fun onInfoClicked(view: View) {
        onInfoClickListener.invoke()
    }

    // Shrinks every letter so that the digits stand out
    private fun emphasizeLetters(formatable: CharSequence): SpannableString {
        val s = SpannableString(formatable)
        // Each letter gets its own 0.4 relative-size span, while digits, spaces and punctuation
        // keep full size.
        for (i in 0 until formatable.length) {
            if (s[i].isLetter()) {
                s.setSpan(RelativeSizeSpan(0.4f), i, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return s
    }

    override fun unbind() {
    }

    // A null actual or an unknown key gives an empty string. Rest-start keys read actual as epoch
    // seconds and convert it to milliseconds for the formatter.
    private fun formatActualText(type: String, actual: Long?, context: Context, timeZone: String): String {
        var text = ""
        if (actual != null) {
            text = when (type) {
                "remainingDailyRestPeriodReductions",
                "remainingExtensionsOfDrivingTimeTo10h" -> actual.toString()
                "dailyRestStartTime",
                "weeklyRestStartTime" -> DateFormatter.formatDateTime(TimeUnit.SECONDS.toMillis(actual), timeZone)
                "remainingDrivingTimeWithoutBreak",
                "remainingDailyDrivingTime",
                "remainingDrivingTimeThisWeek",
                "remainingDrivingTimeNextWeek" -> formatDuration(actual, context)
                else -> ""
            }
        }
        return text
    }

    // Count and duration keys format the limit from max. Rest-start keys format amount again
    // instead, giving an empty string when it is null.
    private fun formatLimitText(type: String, max: Long, amount: Long?, context: Context, timeZone: String): String {
        return when (type) {
            "remainingDailyRestPeriodReductions",
            "remainingExtensionsOfDrivingTimeTo10h" -> context.getString(R.string.of_days, max.toInt())
            "dailyRestStartTime",
            "weeklyRestStartTime" -> amount?.let {
                DateFormatter.formatLimitTime(TimeUnit.SECONDS.toMillis(it), timeZone)
            } ?: ""
            "remainingDrivingTimeWithoutBreak",
            "remainingDailyDrivingTime",
            "remainingDrivingTimeThisWeek",
            "remainingDrivingTimeNextWeek" -> context.getString(R.string.of_string, formatDuration(max, context))
            else -> ""
        }
    }

    // Leftover seconds are dropped: 5400 gives 1 hour 30 minutes through xh_xm, and 7200 gives 2
    // hours through xh because minutes is 0.
    private fun formatDuration(seconds: Long, context: Context): String {
        val hours = TimeUnit.SECONDS.toHours(seconds)
        val minutes = (TimeUnit.SECONDS.toMinutes(seconds) - (60 * hours)).toInt()
        return if (minutes == 0) {
            context.getString(R.string.xh, hours.toInt())
        } else {
            context.getString(R.string.xh_xm, hours.toInt(), minutes)
        }
    }

    private fun labelFor(key: String, context: Context): String {
        val labelRes: Int? = when (key) {
            "remainingDrivingTimeWithoutBreak" -> R.string.remaining_driving_time_without_break
            "remainingDailyDrivingTime" -> R.string.remaining_daily_driving_time
            "remainingDrivingTimeThisWeek" -> R.string.remaining_driving_time_this_week
            "remainingDrivingTimeNextWeek" -> R.string.remaining_driving_time_next_week
            "remainingExtensionsOfDrivingTimeTo10h" -> R.string.remaining_extensions_of_driving_time
            "remainingDailyRestPeriodReductions" -> R.string.remaining_daily_rest_period_reductions
            "dailyRestStartTime" -> R.string.daily_rest_start_time
            "weeklyRestStartTime" -> R.string.weekly_rest_start_time
            else -> null
        }
        return labelRes?.let { context.getString(it) } ?: "-"
    }
}
