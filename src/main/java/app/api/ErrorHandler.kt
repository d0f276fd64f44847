/*
 * Reports a caught flow exception to the listener's onSdkError and emits nothing.
 */
package app.api

import listener.ErrorListener
import kotlinx.coroutines.flow.FlowCollector

suspend fun ErrorHandler(collector: FlowCollector<*>, e: Throwable, listener: ErrorListener) {
    listener.onSdkError(e)
}
