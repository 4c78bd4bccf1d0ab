/*
 * Builds a SimpleDateFormat on each call in the current default locale and applies the named zone
 * unless it is empty. formatDate always uses the device zone.
 */
package zb

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats epoch milliseconds. A time zone of "" means the device's.
 */
object DateFormatter {

    fun formatDateTime(millis: Long, timeZone: String) = format("dd.MM.yyyy HH:mm", millis, timeZone)

    fun formatLimitTime(millis: Long, timeZone: String) = format("EEE HH:mm", millis, timeZone)

    fun formatDate(millis: Long) = format("dd.MM.yyyy", millis, "")

    fun formatTime(millis: Long, timeZone: String) = format("HH:mm", millis, timeZone)

    private fun format(pattern: String, millis: Long, timeZone: String): String {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        if (timeZone.isNotEmpty()) {
            // TimeZone.getTimeZone falls back to GMT for an unknown ID. With "UTC", formatTime(0,
            // "UTC") gives 00:00.
            format.timeZone = TimeZone.getTimeZone(timeZone)
        }
        return format.format(Date(millis))
    }
}
