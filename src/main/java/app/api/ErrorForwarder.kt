package app.api

import listener.ErrorListener
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards errors caught in a flow to the listener.
 */
class ErrorForwarder(
    val target: ErrorListener,
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, th: Throwable) {
        // Nothing is emitted here, so the flow completes after the error.
        target.onSdkError(th)
    }
}
