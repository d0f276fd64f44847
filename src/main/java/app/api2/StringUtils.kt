/*
 * Normalizes values that may be null or may hold the literal text "null" in any case, treating
 * both like an empty string, and extracts the trailing segment of delimited text.
 */
package app.api2

fun Any?.toSafeString(): String {
    // Any exception thrown by toString is caught and gives an empty string.
    try {
        val str = this?.toString()
        return if (str.isNullOrEmpty() || str.equals("null", ignoreCase = true)) "" else str
    } catch (e: Exception) {
        return ""
    }
}

/**
 * Whitespace-only text counts as not blank; only null, empty or "null" return true.
 */
fun String?.isBlankOrNullString(): Boolean {
    if (this == null) return true
    return this.isEmpty() || this.equals("null", ignoreCase = true)
}

fun String?.emptyIfNullString(): String {
    if (this == null) return ""
    return if (this.isEmpty() || this.equals("null", ignoreCase = true)) "" else this
}

fun String?.extractLastSegment(): String {
    val input = this ?: return ""

    // " - " is tried before ".", so "Show - Part.2" gives "Part.2"; with neither delimiter the
    // input comes back untrimmed.
    val sub1 = input.split(" - ")
    if (sub1.size > 1) return sub1.last().trim()

    val sub2 = input.split(".")
    if (sub2.size > 1) return sub2.last().trim()

    return input // fallback: if nothing matched, return full string
}

fun String?.isNullOrNullLiteral(): Boolean {
    return this == null || this.equals("null", ignoreCase = true)
}

fun String?.trimSpaces(): String {
    if (this.isNullOrEmpty() || this.equals("null", ignoreCase = true)) return ""
    return this.replace(" ", "").trim { it <= ' ' } // removes all spaces, then trims control characters
}

/** The string helpers above, called through the file's name. */
object StringUtils {
    fun isBlankOrNullString(s: String?): Boolean = s.isBlankOrNullString()
    fun toSafeString(value: Any?): String = value.toSafeString()
}
