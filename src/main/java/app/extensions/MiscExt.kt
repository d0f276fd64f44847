/*
 * Helpers for the keyboard, email checks, leanback grid layout, JSON and page offsets.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.alletec.player.common.DeviceInfo

fun Activity.hideKeyboard() {
    // When nothing has focus, a newly created View is passed instead.
    hideKeyboardFrom(currentFocus ?: View(this))
}

fun Context.hideKeyboardFrom(view: View) {
    val imm =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

val String.isValidEmail
    get() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun HorizontalGridView.setHorizontalGridLinear() {
    // On TV the grid's layout manager is replaced by a RecyclerView one. Elsewhere the leanback
    // grid keeps its own and is set to one row.
    if (DeviceInfo.isTv(context))
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    else
        setNumRows(1)
}
fun VerticalGridView.setVerticalGridColumns(num: Int = 1) {

    if (DeviceInfo.isTv(context)) {
        // One column uses a linear layout manager; more columns use a grid with num spans.
        if (num == 1) layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        else layoutManager = GridLayoutManager(context, num, GridLayoutManager.VERTICAL, false)

    } else {
        setNumColumns(num)
    }
}

fun <T> toJson2(any: T): String {
    return Gson().toJson(any)
}

/**
 * Page 3 gives 600, and page 0 gives −300, as nothing is clamped.
 */
object NumberConverter {

    /** Lists load 300 rows a page; page 1 starts at row 0. */
    fun toPageOffset(page: Int): Int = (page - 1) * 300
}
