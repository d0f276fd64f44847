/*
 * Top-level helpers that normalise possibly missing text for display. Many treat null, empty or
 * the literal "null" in any letter case as absent and return a fallback such as "N/A", "", "0" or
 * "Uncategorized". Others split time-like strings on ":" or "-", halve a decimal number, match
 * URLs against Android's WEB_URL pattern and parse a date as UTC into epoch milliseconds. No
 * function keeps state.
 */
package app.extensions

import android.util.Patterns

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun isEmptyOrNull(value: String?): Boolean {
    // "NULL" or "Null" count as missing too, while a blank string such as " " does not.
    return value.isNullOrEmpty() || value.equals("null", ignoreCase = true)
}

fun orNotAvailable(value: String?): String {
    return if (value.isNullOrEmpty() || value.equals("null", ignoreCase = true)) {
        "N/A"
    } else {
        value
    }
}
fun orEmpty(value: String?): String {
    return if (value.isNullOrEmpty() || value.equals("null", ignoreCase = true)) {
        ""
    } else {
        value
    }
}

fun orUncategorized(value: String?): String {
    return if (value.isNullOrEmpty() || value.equals("null", ignoreCase = true)) {
        "Uncategorized"
    } else {
        value
    }
}
fun toSafeString(obj: Any?): String {
    return try {
        // An exception thrown by the object's own toString is caught and yields "".
        obj?.toString()?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
            ?: ""
    } catch (e: Exception) {
        ""
    }
}
fun orZero(value: String?): String {
    return if (value.isNullOrEmpty() || value.equals("null", ignoreCase = true)) {
        "0"
    } else {
        value
    }
}
fun prefixWithSeparator(value: String?): String {
    return if (value.isNullOrEmpty() || value.equals("null", ignoreCase = true)) {
        ""
    } else {
        "   |   $value"
    }
}
fun String.capitalizeFirst(): String {
    return this.lowercase().replaceFirstChar { it.uppercase() }
}
fun orElse(value: String?, defaultValue: () -> String): String {
    return if (value.isNullOrEmpty() || value.equals("null", ignoreCase = true)) {
        defaultValue()
    } else {
        value
    }
}

/**
 * Unlike isEmptyOrNull, this also accepts "nul" but treats "" as present.
 */
fun isNullText(value: String?): Boolean {
    return value == null ||
            value.equals("null", ignoreCase = true) ||
            value.equals("nul", ignoreCase = true)
}

fun isEmptyOrNullText(value: String?): Boolean {
    return value == null ||
            value.equals("null", ignoreCase = true) ||
            value.equals("nul", ignoreCase = true) ||
            value == ""

}
fun isValidUrl(url: String?): Boolean {
    return !url.isNullOrEmpty() && Patterns.WEB_URL.matcher(url).matches()
}
fun formatHoursMinutes(time: String?): String {
    if (time == null) return ""

    val parts = time.split(":")
    // Example: "2:30" gives "2h 30m"; "1:2:3" keeps only the first two parts, giving "1h 2m".
    return if (parts.size > 1) {
        val hours = parts[0]
        val minutes = parts[1]
        "${hours}h ${minutes}m"
    } else {
        if (!time.isNullOrEmpty() && !time.equals("null", ignoreCase = true)) {
            time
        } else {
            ""
        }

    }
}

fun halveAndFormat(value: String?): String {
    if (isEmptyOrNull(value)) return "0"

    return try {
        // Commas become dots so "5,0" parses as 5.0, halved to "2.5"; unparseable text falls back
        // to "0".
        val number = value!!.replace(",", ".").toDouble()
        String.format(Locale.ENGLISH, "%.1f", number / 2)
    } catch (e: NumberFormatException) {
        "0"
    }
}

fun beforeDash(time: String?): String {
    if (time == null) return ""

    val parts = time.split("-")
    // Example: "09-17" returns "09".
    return if (parts.size > 1) {
        val hours = parts[0]

        hours
    } else {
        if (!time.isNullOrEmpty() && !time.equals("null", ignoreCase = true)) {
            time
        } else {
            ""
        }

    }
}

fun String.substringBeforeDot(): String {
    val index = this.indexOf('.')
    return if (index != -1) this.substring(0, index) else this
}

fun parseDateToMillis(dateTime: String?, inputDateFormat: String): Long {
    if (isEmptyOrNull(dateTime)) return 0L
    val simpleDateFormat = SimpleDateFormat(inputDateFormat, Locale.getDefault()).apply {
        // The text is read as UTC regardless of the device zone; a string not matching the pattern
        // makes parse throw ParseException to the caller.
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val date = simpleDateFormat.parse(dateTime!!)
    return date?.time ?: 0L
}
