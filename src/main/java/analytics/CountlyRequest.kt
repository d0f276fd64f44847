package analytics

import android.app.Activity
import android.app.Application

/**
 * Stand-in for the Countly analytics client that the SDK wraps: it keeps the events it is given in
 * memory, in order, and sends nothing anywhere.
 */
class CountlyRequest {
    /** Each recorded event as its key and its segment value. */
    val events = mutableListOf<Pair<String, String?>>()

    fun init(application: Application, isTestMode: Boolean, language: String, enableLog: Boolean) {}

    fun recordEvent(key: String, segment: String? = null) {
        events += key to segment
    }

    fun onStart(activity: Activity) {}

    fun onStop() {}
}
