package com.alletec.player.common

import android.view.View

/** Lets a touch move the focus highlight the way the remote does. */
object ViewFocusUtils {

    fun onTouchDown(view: View) {
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    fun onTouchUp(view: View) {
        view.clearFocus()
        view.isFocusableInTouchMode = false
    }
}
