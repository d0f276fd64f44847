package settings

import java.util.TimeZone

/** What the SDK's settings hold until the user changes them. */
object DefaultSettings {
    /** The device's own time zone. */
    val timeZone: String get() = TimeZone.getDefault().id
}
