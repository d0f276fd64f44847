/*
 * Toggles view visibility and writes tagged messages to Logcat.
 */
package app.extensions

import android.util.Log
import android.view.View
import java.util.Objects

fun View.setVisible(visible: Boolean) {
    // Hidden views become GONE, so they take no layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * With the default Debug type nothing is logged. Other types log msg through Log.wtf, with
 * additionalMsg prefixed and no separator.
 */
internal fun debugLog(
    msg: Any?,
    tag: String = "DEBUG_LOG",
    additionalMsg: String = "",
    logType: LogType = LogType.Debug
) {
    // Only the remaining log types are written to the log.
    when (logType) {
        LogType.Debug -> {
            Objects.toString(msg)
        }
        LogType.Info -> {
            Objects.toString(msg)
        }
        LogType.Warning -> {
            Objects.toString(msg)
        }
        LogType.Error -> {
            Objects.toString(msg)
        }
        else -> {
            Log.wtf(tag, "$additionalMsg$msg")
        }
    }
}
