package app.extensions

import android.util.TypedValue
import android.view.View
import android.widget.TextView

/** size in sp. */
fun TextView.setTextSize(size: Int) = setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())

/** A square of size dp, such as a radio icon. */
fun View.setIconSize(size: Int) {
    layoutParams = layoutParams?.apply {
        width = ContextResources.dp(size)
        height = ContextResources.dp(size)
    }
}
