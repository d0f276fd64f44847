/*
 * Sends debug-level messages to Android's log through one shared instance.
 */
package logging

import android.util.Log

class Logger {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        val instance = Logger()
    }
}
