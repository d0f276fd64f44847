package app.api

import callback.ResponseCallback

/** [SdkErrorReporter] under the names some collectors call it by. */
object ErrorReporter {
    fun report(message: String, callback: ResponseCallback) = SdkErrorReporter.reportError(message, callback)
    fun reportError(message: String, callback: ResponseCallback) = SdkErrorReporter.reportError(message, callback)
}

fun reportError(message: String, callback: ResponseCallback) = SdkErrorReporter.reportError(message, callback)
