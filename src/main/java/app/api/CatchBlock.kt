package app.api

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** A Java catch block of this package (collector, throwable) in the suspend form that Flow.catch takes. */
@Suppress("UNCHECKED_CAST")
internal fun <T> catchBlock(block: Function3<*, *, *, *>) = block as suspend FlowCollector<T>.(Throwable) -> Unit

/** [flow] whose upstream failures go to [handler], a catch block in Kotlin's or Java's form. */
@Suppress("UNCHECKED_CAST")
internal fun <T> catchFlow(flow: kotlinx.coroutines.flow.Flow<T>, handler: Any) =
    flow.catch(handler as suspend FlowCollector<T>.(Throwable) -> Unit)
