/*
 * Forwards a caught flow error to the listener's onSdkError without emitting anything.
 */
package app.api

import listener.ErrorListener
import kotlinx.coroutines.flow.FlowCollector

suspend fun ErrorForwarder2(
    state : FlowCollector<*>,
    error:Throwable,
    listener: ErrorListener
)
{
    listener.onSdkError(error)
}
