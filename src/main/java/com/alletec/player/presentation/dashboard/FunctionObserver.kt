/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to it. Equality and
 * hashing use the wrapped function, so two wrappers around the same function compare equal.
 */
package com.alletec.player.presentation.dashboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Helper class needed for LiveData observation lambda
class FunctionObserver(val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
