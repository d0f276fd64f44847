/*
 * Converts dp values and dimension resources to pixels, and gives header text, legal text and logo
 * views the alternate layout's colours.
 */
package app.extensions

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.example.purpleiptv.R
import kotlin.math.roundToInt

/** Sizes from resources and dp, and the alternate layout's (L2) look for the header and the legal text. */
object ContextResources {

    /** value dp in pixels. */
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * getDimensionPixelSize rounds to whole pixels, and a nonzero size is never less than one
     * pixel.
     */
    fun dimenPx(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

    fun setMinHeightDp(view: View, height: Int) {
        // dp() uses the system display density, not the view's context. For example, 48 at density
        // 2.0 gives 96 px.
        view.minimumHeight = dp(height)
    }

    fun applyMaxWidth(view: TextView, width: Int) {
        // width is taken in dp and converted, like the minimum height above.
        view.maxWidth = dp(width)
    }

    /**
     * Uses the same accent colour as the logo tint below.
     */
    fun styleHeaderText(view: TextView) = view.setTextColor(ContextCompat.getColor(view.context, R.color.alternate_accent))

    fun styleLegalText(view: TextView) = view.setTextColor(ContextCompat.getColor(view.context, R.color.text_secondary))

    /**
     * The colour filter tints the whole logo image in the accent colour.
     */
    fun styleLogo(view: ImageView) = view.setColorFilter(ContextCompat.getColor(view.context, R.color.alternate_accent))
}
