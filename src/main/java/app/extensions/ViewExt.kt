package app.extensions

import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alletec.player.utils.AppConstants
import com.bumptech.glide.Glide
import kotlin.math.roundToInt

/** Grows the view while it has focus and tells onFocusChanged each change. */
fun View.focusChange(onFocusChanged: (Boolean) -> Unit) = setOnFocusChangeListener { view, hasFocus ->
    if (hasFocus) ViewUtils.onFocusGained(view) else ViewUtils.onFocusLost(view)
    onFocusChanged(hasFocus)
}

fun RecyclerView.setGridColumns(count: Int) {
    layoutManager = GridLayoutManager(context, count)
}

/** Puts horizontal and vertical pixels of space between the cells of a grid of spanCount columns. */
fun RecyclerView.setGridSpacing(spanCount: Int, horizontal: Int, vertical: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val column = parent.getChildAdapterPosition(view) % spanCount
            outRect.left = horizontal * column / spanCount
            outRect.right = horizontal - horizontal * (column + 1) / spanCount
            outRect.bottom = vertical
        }
    })
}

/** A dimension read with Resources.getDimension, in whole pixels. */
fun dpFromDimension(value: Float): Int = value.roundToInt()

fun View.setPaddingWithDefaults(left: Int, right: Int) = setPadding(left, paddingTop, right, paddingBottom)

/** Sets the right and bottom margins, in dp, of a view whose parent keeps margins. */
fun View.setMargins(right: Float? = null, bottom: Float? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val density = resources.displayMetrics.density
    right?.let { params.rightMargin = (it * density).roundToInt() }
    bottom?.let { params.bottomMargin = (it * density).roundToInt() }
    layoutParams = params
}

fun EditText.onTextChanged(action: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = action(s.toString())
    override fun afterTextChanged(s: Editable?) {}
})

/** Focus scaling, labels and images of the detail and list screens. */
object ViewUtils {

    fun setOnClick(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }

    /** The focused card grows a little, as the remote moves over it. */
    fun onFocusGained(view: View) {
        view.animate().scaleX(AppConstants.DelayConstants.SCALE_SMALL).scaleY(AppConstants.DelayConstants.SCALE_SMALL).start()
    }

    fun onFocusLost(view: View) {
        view.animate().scaleX(AppConstants.DelayConstants.SCALE_NORMAL).scaleY(AppConstants.DelayConstants.SCALE_NORMAL).start()
    }

    fun loadImage(imageView: ImageView, imageUrl: String?, @DrawableRes placeholder: Int, @DrawableRes errorDrawableId: Int = placeholder) {
        Glide.with(imageView).load(imageUrl).placeholder(placeholder).error(errorDrawableId).into(imageView)
    }

    /** "label value" with the label in bold. */
    fun formatLabel(label: String, value: String): CharSequence =
        SpannableStringBuilder(label).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, label.length, 0)
            append(" ").append(value)
        }
}
