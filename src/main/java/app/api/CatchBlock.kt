package app.api

import kotlinx.coroutines.flow.FlowCollector

/** A Java catch block of this package (collector, throwable) in the suspend form that Flow.catch takes. */
@Suppress("UNCHECKED_CAST")
internal fun <T> catchBlock(block: Function3<*, *, *, *>) = block as suspend FlowCollector<T>.(Throwable) -> Unit
