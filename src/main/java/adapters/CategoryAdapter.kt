package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alletec.player.models.CustomModel
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.example.purpleiptv.R

/**
 * Rows of categories, each with its name and item count. A click reports the row's item. As a
 * content list's sidebar (given a selected id) the selected category's row is marked; as the
 * parental-lock grid the locked categories' rows are marked, and a click redraws the row.
 */
class CategoryAdapter private constructor(
    private var items: List<BaseModel>,
    private var selectedId: String?,
    private val onSelect: (BaseModel) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

    /** The sidebar of a content list; rows look the same on every device. */
    constructor(context: Context, isTv: Boolean, items: ArrayList<BaseModel>, selectedId: String, onSelect: (BaseModel) -> Unit) :
        this(items, selectedId, onSelect)

    /** The parental-lock grid. */
    constructor(items: List<BaseModel>, onSelect: (BaseModel) -> Unit) : this(items, null, onSelect)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txtCategoryName)
        val count: TextView = view.findViewById(R.id.txtCategoryCount)
    }

    fun setSelected(id: String) {
        selectedId = id
        notifyDataSetChanged()
    }

    fun setItems(list: List<BaseModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_category, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val (id, name, count, locked) = when (item) {
            is Vod -> Row(item.categoryId, item.categoryName, item.channelCountPerGroup.toString(), item.lock)
            is Series -> Row(item.categoryId, item.categoryName, item.channelCountPerGroup.toString(), item.lock)
            is LiveChannel -> Row(item.categoryId, item.categoryName, item.channelCountPerGroup.toString(), item.lock)
            is CustomModel -> Row(item.title, item.title, item.count, false)
            else -> Row(null, null, "", false)
        }
        holder.name.text = name
        holder.count.text = count
        holder.itemView.isSelected = if (selectedId != null) id == selectedId else locked
        holder.itemView.setOnClickListener {
            onSelect(item)
            if (selectedId == null) notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

    private data class Row(val id: String?, val name: String?, val count: String, val locked: Boolean)
}
