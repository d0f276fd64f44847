/*
 * Clips its children to a rounded rectangle set through the view outline.
 */
package com.alletec.player.presentation.customviews

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/** A container whose content is clipped to rounded corners. */
class SkyRoundCornerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    init {
        // 12 dp in pixels: density 2 gives a 24 px radius.
        val radius = 12 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        // Without this the outline only shapes the shadow, not the drawn content.
        clipToOutline = true
    }
}
