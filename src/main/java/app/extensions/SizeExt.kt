package app.extensions

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import kotlin.math.roundToInt

/** value dp in pixels. */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()

fun TextView.setTextSizeSp(size: Int) = setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())

/** A square of size dp, such as a radio icon. */
fun View.setViewSize(size: Int) {
    layoutParams = layoutParams?.apply {
        width = dp(size)
        height = dp(size)
    }
}

fun View.setMinHeightDp(height: Int) {
    minimumHeight = dp(height)
}

fun TextView.applyMaxWidth(width: Int) {
    maxWidth = dp(width)
}
