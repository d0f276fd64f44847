package app.extensions

import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView

/** Binds the adapter's rows from start again, at most count of them, so that their images load at once. */
fun RecyclerView.Adapter<*>?.preloadItems(start: Int, count: Int) {
    val adapter = this ?: return
    val end = minOf(start + count, adapter.itemCount)
    if (end > start) adapter.notifyItemRangeChanged(start, end - start)
}

/** A grid of avatars: six columns on a TV, four elsewhere. */
fun VerticalGridView.setupGrid(isTv: Boolean) = setNumColumns(if (isTv) 6 else 4)
