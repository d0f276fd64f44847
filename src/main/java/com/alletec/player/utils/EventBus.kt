/*
 * Process-wide bus that passes Bundle events through one shared flow. publish emits from its own
 * background scope, so callers never suspend. subscribe collects for as long as its calling
 * coroutine lives.
 */
package com.alletec.player.utils

import android.os.Bundle
import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@Keep
object EventBus {
    const val EVENT_BUS_FAV_TYPE = "EVENT_BUS_FAV_TYPE"
    const val EVENT_BUS_FAV_UPDATED = "EVENT_BUS_FAV_UPDATED"

    /**
     * With no replay and no buffer, an event published while nobody collects is dropped, and emit
     * waits until every current subscriber has taken it.
     */
    private val _events = MutableSharedFlow<Bundle>()
    val events: SharedFlow<Bundle> = _events.asSharedFlow()

    // Scope used for publishing events
    private val eventScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // Publish events asynchronously
    fun publish(bundle: Bundle) {
        eventScope.launch {
            _events.emit(bundle)
        }
    }

    // Subscribe to events of type T
    suspend inline fun <reified T> subscribe(crossinline onEvent: (T) -> Unit) {
        // Collecting a shared flow never completes normally, so subscribe suspends until it is
        // cancelled.
        events
            .filter { it is T }  // Filter events of type T
            .collect {
                coroutineScope {
                    // This throws CancellationException if the subscriber was cancelled before the
                    // callback runs.
                    ensureActive()
                    onEvent(it as T)
                }

            }
    }
}
