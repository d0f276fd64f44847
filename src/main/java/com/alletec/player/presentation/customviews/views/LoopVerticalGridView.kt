package com.alletec.player.presentation.customviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.leanback.widget.VerticalGridView

/** A vertical grid whose selection can wrap around: down from the last item goes to the first, up from the first to the last. */
class LoopVerticalGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VerticalGridView(context, attrs) {
    private var loop = false

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val count = adapter?.itemCount ?: 0
        if (loop && count > 0 && event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && selectedPosition == count - 1) {
                selectedPosition = 0
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && selectedPosition == 0) {
                selectedPosition = count - 1
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
