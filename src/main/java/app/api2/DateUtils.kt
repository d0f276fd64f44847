package app.api2

import com.dorvobex.purplesdk.sdkpref.PSPrefConst
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import settings.DefaultSettings
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * SimpleDateFormat keeps state, and the functions below change the timeZone of these shared
 * instances, so they must not be used from several threads at once.
 */
val compactDateTimeFormat = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
// Date & time formatters
val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
/**
 * "+00:00" sits in quotes, so it must appear literally and is not read as an offset. Parsing uses
 * whatever timeZone was last set on this instance.
 */
val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00", Locale.US)
val dateTimeFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US)
val minuteFormat = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
val dateTimeFormatDefault = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
fun Long.formatLongDate(): String {
    val dateFormat = SimpleDateFormat("dd-MMMM-yyyy", Locale.US)
    val timeZoneString = PSPrefs.getString(PSPrefConst.PS_KEY_SETTINGS_TIME_ZONE, DefaultSettings.timeZone)
    dateFormat.timeZone = TimeZone.getTimeZone(timeZoneString)
    return dateFormat.format(this)
}

fun Long?.formatDateTime(): String {
    if (this == null) return ""
    val timeZoneString = PSPrefs.getString(PSPrefConst.PS_KEY_SETTINGS_TIME_ZONE, DefaultSettings.timeZone)
    // Set before every call because the shared formatter may still carry another zone.
    dateTimeFormat.timeZone = TimeZone.getTimeZone(timeZoneString)
    return dateTimeFormat.format(this)
}

/**
 * Parses in the device zone and locale and drops seconds, so a time of 14:07:09 becomes 14-07. Bad
 * input gives null.
 */
fun String?.reformatDateString(): String? {
    if (this.isBlankOrNullString()) return null
    return runCatching {
        dateTimeFormatDefault.parse(this)?.let { minuteFormat.format(it) }
    }.getOrNull()
}

// ✅ Returns Long (ms) from ISO date string
fun String?.parseIsoToMillis(): Long {
    // Empty input and parse failure both give 0, so callers cannot tell them apart.
    if (this.isNullOrEmpty()) return 0L
    val timeZoneString = PSPrefs.getString(PSPrefConst.PS_KEY_SETTINGS_TIME_ZONE, DefaultSettings.timeZone)
    isoFormat.timeZone = TimeZone.getTimeZone(timeZoneString)
    return runCatching {
        isoFormat.parse(this)?.time ?: 0L
    }.getOrDefault(0L)
}

// Formats to minute precision in the saved timezone, UTC when none is saved
fun Long?.formatMinuteTimestamp(): String? {
    // -1 counts as absent, matching the failure value of parseCompactDateToMillis. This reads
    // PS_KEY_TIMEZONE, not the settings key used elsewhere.
    if (this == null || this == -1L) return null
    val formatter = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.getDefault())
    val tz = PSPrefs.getString(PSPrefConst.PS_KEY_TIMEZONE).ifEmpty { "UTC" }
    formatter.timeZone = TimeZone.getTimeZone(tz)
    return formatter.format(this)
}

// Returns the epoch millis of an ISO date string as text, empty on failure
fun String?.isoToMillisString(): String {
    if (this.isNullOrEmpty()) return ""
    val timeZoneString = PSPrefs.getString(PSPrefConst.PS_KEY_SETTINGS_TIME_ZONE, DefaultSettings.timeZone)
    isoFormat.timeZone = TimeZone.getTimeZone(timeZoneString)
    return runCatching {
        isoFormat.parse(this)?.time.toString()
    }.getOrNull() ?: ""
}

/**
 * ✅ Converts a compact numeric date-time string (e.g. "20231211010812 +0000")
 * into milliseconds since epoch, or -1 when it cannot be parsed.
 *
 * Example input: "20231211010812 +0000"
 */
 fun String?.parseCompactDateToMillis(): Long {
    return runCatching {
        // This return leaves the whole function, because runCatching is inline.
        if (this == null) return -1L
        val date = compactDateTimeFormat.parse(this)
        date?.time ?: -1L
    }.getOrDefault(-1L)
}

/** The date helpers above, called through the file's name. */
object DateUtils {
    fun formatLongDate(millis: Long): String = millis.formatLongDate()
    fun parseCompactDateToMillis(date: String?): Long = date.parseCompactDateToMillis()
}
