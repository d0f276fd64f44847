package com.dorvobex.purplesdk.sdkrequest.requests

/**
 * Tells the listener that the session was cleared.
 */
internal class NotifyListenerCoroutine(private val listener: () -> Unit) {
    fun run() = listener()
}
