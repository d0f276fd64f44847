package com.alletec.player.presentation.setting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Forwards every observed value to the wrapped function; equal to any other adapter of the same function.
class SettingActivityObserver(private val function: Function1<Any?, Unit>) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function as Function<*>
    /**
     * Equality and hash follow the wrapped function, so a new adapter around the same function
     * matches an already registered observer, for example when removing it.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * Passes every value through unchanged, including null.
     */
    override fun onChanged(t: Any?) {
        function(t)
    }
}
