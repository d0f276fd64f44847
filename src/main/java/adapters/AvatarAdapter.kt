/*
 * Flattens categories of avatars into a single list of cells and binds them into row_avatar views.
 * Each cell pairs an optional caption with one avatar. Nothing shows until setItems runs, because
 * cells starts empty. Each call replaces the whole list and redraws everything.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ViewUtils
import com.alletec.player.models.AvtarModel
import com.dorvobex.purplesdk.sdkmodels.AvatarItem
import com.example.purpleiptv.R

/**
 * The avatars of every category in one grid; the first avatar of a category carries the category's
 * name. A click reports the avatar to onItemClick, then picks it (onItemSelected); a focused cell
 * reports its position.
 */
class AvatarAdapter(
    private val isTv: Boolean,
    private val onItemClick: (AvatarItem) -> Unit,
    private val onItemSelected: (AvatarItem) -> Unit,
    private val onFocusIndex: (Int) -> Unit
) : RecyclerView.Adapter<AvatarAdapter.Holder>() {
    private var cells: List<Pair<String?, AvatarItem>> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imgAvatar)
        val category: TextView = view.findViewById(R.id.txtAvatarCategory)
    }

    fun setItems(categories: List<AvtarModel>) {
        // Only index 0 of a category gets its name, so [A:(a1,a2), B:(b1)] gives (A,a1),
        // (null,a2), (B,b1). An empty category adds no cell, so its name never shows.
        cells = categories.flatMap { category ->
            category.avtarList.mapIndexed { index, item -> (if (index == 0) category.catName else null) to item }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cells.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_avatar, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (category, item) = cells[position]
        holder.category.text = category
        // Visibility is set on every bind, so a reused holder that once showed a caption hides it
        // again.
        holder.category.isVisible = category != null
        ViewUtils.loadImage(holder.image, item.imageUrl, R.drawable.cip_user)
        holder.itemView.setOnClickListener {
            onItemClick(item)
            onItemSelected(item)
        }
        // The position is read when focus arrives, not when the cell was bound, so later shifts in
        // the list are reflected. It can be RecyclerView.NO_POSITION (-1) for a holder that is no
        // longer in the adapter.
        holder.itemView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onFocusIndex(holder.absoluteAdapterPosition) }
    }
}
