/*
 * Formats epoch times as text in the fixed GMT+8 zone with English names, falling back to the raw
 * number when formatting throws; AppUtils forwards to three of these.
 */
package ads.cooling

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Packs two floats into one long, the first one in the high 32 bits.
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // The mask stops a negative float's bits from sign-extending into the high half;
    // packFloats(1f, 0f) gives 0x3F80000000000000.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

internal fun formatDate(millis: Long, pattern: String): String {
    return try {
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT+8:00")
        format.format(Date(millis))
    } catch (e: Exception) {
        // An invalid pattern throws, so the result is just the digits of millis.
        millis.toString()
    }
}

internal fun formatDateTime(
    millis: Long,
): String {
    return formatDate(millis, "yyyy-MM-dd HH:mm:ss")
}

internal fun formatCurrentHour(): String {
    return try {
        // Eight digits: two each for year, month, day and hour.
        val format = SimpleDateFormat("yyMMddHH", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT+8:00")
        format.format(Date())
    } catch (e: Exception) {
        Date().toString()
    }
}

fun formatEpochSeconds(
    seconds: Long,
    pattern: String,
): String {
    return try {
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT+8:00")
        format.format(Date(seconds * 1000L))
    } catch (e: Exception) {
        seconds.toString()
    }
}

/** The formatters above, as their callers name them. */
object AppUtils {
    /**
     * The qualified names are needed, since unqualified each call would resolve to this member and
     * call itself.
     */
    fun formatDate(millis: Long, pattern: String): String = ads.cooling.formatDate(millis, pattern)
    fun formatDateTime(millis: Long): String = ads.cooling.formatDateTime(millis)
    fun formatCurrentHour(): String = ads.cooling.formatCurrentHour()
}
