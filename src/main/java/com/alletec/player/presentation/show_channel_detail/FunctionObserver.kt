/*
 * Adapts a Kotlin function into a LiveData Observer that passes each value straight to it.
 * Equality and hash come from the wrapped function, so separate wrappers around one function count
 * as the same observer.
 */
package com.alletec.player.presentation.show_channel_detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(onChanged: Any?) {
        function(onChanged)
    }

    override fun equals(other: Any?): Boolean {
        // Only observers that also expose a function delegate can compare equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
