/*
 * Formats and parses dates, times and durations for display. On every call, most formatters read
 * the user's language, time zone and 12/24-hour choice from Prefs through getLocale, getTimeZoneId
 * and the time-format key, so a settings change shows on the next call. Relative labels rest on
 * daysBeforeToday, which counts calendar days between a timestamp and now.
 */
package app.extensions

import android.app.Activity
import android.os.Build
import android.os.LocaleList
import constants.PrefKeys
import com.alletec.player.utils.AppConstants
import com.alletec.player.utils.Prefs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun formatRelativeDate(milliSeconds: Long): String {
    val cal = Calendar.getInstance()
    cal.timeInMillis = milliSeconds
    // Yesterday gives 1, which reads "Yesterday".
    return when (daysBeforeToday(cal)) {
        // The time part comes from formatTime, so it follows the 12/24-hour setting. Days more
        // than one away fall back to the full date and time.
        1 -> String.format("Yesterday %s", formatTime(milliSeconds))
        0 -> String.format("Today %s", formatTime(milliSeconds))
        -1 -> String.format("Tomorrow %s", formatTime(milliSeconds))
        else -> formatDateTime(milliSeconds)
    }
}

fun formatLastUpdate(milliSeconds: Long): String {
    val cal = Calendar.getInstance()
    cal.timeInMillis = milliSeconds
    val diffDays = daysBeforeToday(cal)
    // Today shows minutes or hours ago, and a timestamp on a later day (negative count) still
    // reads Today. Otherwise the label shows whole days, so yesterday prints 1 days ago.
    return if (diffDays == 0) {
        String.format(Locale.ENGLISH, "Last update: %s", formatTimeAgo(milliSeconds))
    } else {
        if (diffDays < 0) {
            "Last update: Today"
        } else {
            String.format(
                Locale.ENGLISH,
                "Last update: %d days ago", diffDays
            )
        }
    }
}

/** The gap in calendar days from [cal]'s day to today, across years; [cal] is moved into this year. */
private fun daysBeforeToday(cal: Calendar): Int {
    val now = Calendar.getInstance()
    // Example: cal is on day 365 of a 365-day year and today is day 1 of the next year, so 1 − 365
    // = −364, and adding 365 gives 1.
    var diffDays = now[Calendar.DAY_OF_YEAR] - cal[Calendar.DAY_OF_YEAR]
    while (cal[Calendar.YEAR] < now[Calendar.YEAR]) {
        diffDays += cal.getActualMaximum(Calendar.DAY_OF_YEAR)
        cal.add(Calendar.YEAR, 1)
    }
    while (cal[Calendar.YEAR] > now[Calendar.YEAR]) {
        // Stepping back before subtracting uses the length of the year being left. With cal on day
        // 1 of next year and today on day 365 of a 365-day year, 364 − 365 gives −1.
        cal.add(Calendar.YEAR, -1)
        diffDays -= cal.getActualMaximum(Calendar.DAY_OF_YEAR)
    }
    return diffDays
}

fun formatDateTime(milliSeconds: Long): String {
    val timeHHmmPattern = "dd MMM | HH:mm"
    val timehhmmaaPattern = "dd MMM | hh:mm aa"
    // Any stored format starting with 24 selects the 24-hour pattern, and every other value gets
    // the 12-hour pattern with an AM/PM marker.
    val timeFormat = Prefs.getString(PrefKeys.KEY_SETTINGS_TIME_FORMAT, AppConstants.getDefaultTimeFormat())

    val sdf = SimpleDateFormat(
        if (timeFormat.startsWith("24"))
            timeHHmmPattern
        else
            timehhmmaaPattern,
        getLocale()
    )
    // TimeZone.getTimeZone falls back to GMT for an unknown id.
    sdf.timeZone = TimeZone.getTimeZone(getTimeZoneId())
    return sdf.format(milliSeconds)

}

fun formatDays(milliSeconds: Long): String {
    // toDays truncates, so 36 hours gives 1 day(s).
    return String.format(
        "%d day(s)",
        TimeUnit.MILLISECONDS.toDays(milliSeconds)
    )
}

fun formatDuration(milliSeconds: Long): String {
    // One minute is added first, so the minute count rounds up: 90,000 ms becomes 150,000 and
    // prints 02 min, while 3,600,000 becomes 3,660,000 and prints 01:01 hour(s). Only inputs of
    // zero or below reach the seconds branch.
    val duration = milliSeconds + 60000
    return when {
        duration <= 60000 -> String.format(
            "%02d sec",
            TimeUnit.MILLISECONDS.toSeconds(duration)
                    % TimeUnit.HOURS.toMinutes(1)
        )
        TimeUnit.MILLISECONDS.toHours(duration) == 0L -> String.format(
            "%02d min",
            TimeUnit.MILLISECONDS.toMinutes((duration))
                    % TimeUnit.HOURS.toMinutes(1)
        )
        else -> {
            String.format(
                "%02d:%02d hour(s)",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes((duration))
                        % TimeUnit.HOURS.toMinutes(1)
            )
        }
    }
}

fun formatTime(milliSeconds: Long): String {
    val timeHHmmPattern = "HH:mm"
    val timehhmmaaPattern = "hh:mm aa"
    val timeFormat = Prefs.getString(PrefKeys.KEY_SETTINGS_TIME_FORMAT, AppConstants.getDefaultTimeFormat())
    val sdf = SimpleDateFormat(
        if (timeFormat.startsWith("24"))
            timeHHmmPattern
        else
            timehhmmaaPattern,
        getLocale()
    )
    sdf.timeZone = TimeZone.getTimeZone(getTimeZoneId())
    return sdf.format(milliSeconds)
}

fun formatTimeAgo(milliSeconds: Long): String {
    val duration = System.currentTimeMillis() - milliSeconds
    return if (TimeUnit.MILLISECONDS.toHours(duration) == 0L) {
        var min = TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1)
        // Anything under a full minute shows as 01 min ago rather than 00.
        min = if (min == 0L) 1 else min
        String.format(
            Locale.ENGLISH,
            "%02d min ago", min
        )
    } else {
        // 2.5 hours gives toHours 2 and prints 02 hour(s) ago.
        String.format(
            Locale.ENGLISH,
            "%02d hour(s) ago",
            TimeUnit.MILLISECONDS.toHours(duration),
            TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1)
        )
    }
}

fun String.convertDateFormat(
    inputFormat: String,
    outputFormat: String
): String {
    var formattedDate = ""
    try {
        // Input is read in the device default locale and time zone, but output uses the preferred
        // time zone, so the clock time can shift between the two.
        val inputFormatter = SimpleDateFormat(inputFormat, Locale.getDefault())

        inputFormatter.parse(this)?.let {
            val outputFormatter = SimpleDateFormat(outputFormat, Locale.getDefault())
            outputFormatter.timeZone = TimeZone.getTimeZone(getTimeZoneId())
            formattedDate = outputFormatter.format(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return formattedDate
}

fun getLanguageCode(): String {
    val locale = if (Build.VERSION.SDK_INT >= 24) {
        // From API 24 the first entry of the default locale list is used, and only its language
        // part is returned.
        LocaleList.getDefault()[0]
    } else {
        Locale.getDefault()
    }
    return locale.language
}

/**
 * The locale is built from the stored language code alone, defaulting to English, so it carries no
 * country.
 */
fun getLocale(): Locale = Locale(
    Prefs.getString(
        PrefKeys.KEY_CURRENT_LANGUAGE_CODE,
        "en"
    )
)

fun formatDateShort(millis: Long): String {
    val pattern = "dd MMM yyyy"
    val sdf = SimpleDateFormat(pattern, getLocale())
    sdf.timeZone = TimeZone.getTimeZone(getTimeZoneId())
    return sdf.format(Date(millis))
}

fun getTimeZoneId(): String {
    return Prefs.getString(
        PrefKeys.KEY_SETTINGS_TIME_ZONE,
        AppConstants.FileConstants.defaultTimeZoneId
    )
}

/**
 * This and formatWeekday both format the current moment in the preferred language and time zone.
 */
fun Activity.formatDayMonth(): String {
    val dateNum = "dd MMM"
    val sdf = SimpleDateFormat(
        dateNum,
        getLocale()
    )
    sdf.timeZone = TimeZone.getTimeZone(getTimeZoneId())
    return sdf.format(Date())
}

fun Activity.formatWeekday(): String {
    val dayWeek = "EEE"
    val sdf = SimpleDateFormat(dayWeek, getLocale())
    sdf.timeZone = TimeZone.getTimeZone(getTimeZoneId())
    return sdf.format(Calendar.getInstance().time)
}

/**
 * SimpleDateFormat is lenient by default, so an out-of-range day rolls over into the next month
 * instead of failing. Unreadable text throws ParseException.
 */
@Throws(ParseException::class)
fun String.parseDate(): Date? {
    val inputFormat = "dd-MM-yyyy"
    val sdf = SimpleDateFormat(inputFormat, getLocale())
    sdf.timeZone = TimeZone.getTimeZone(getTimeZoneId())
    return sdf.parse(this)
}
