/*
 * Shows a list of Vod, Series and LiveChannel items as rows with an image and a name, and passes
 * focus, click and long-click on a row to callbacks from the caller. The adapter keeps the
 * caller's list by reference: bind reads it by position, and the replace and append methods change
 * that same list in place. Partial rebinds with payloads 20 or 30 repeat focus handling without
 * redrawing the row.
 */
package com.alletec.player.presentation.movie_series_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowMovieSeriesBinding
import app.extensions.focusChange
import app.extensions.ViewUtils
import com.example.purpleiptv.R
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod

/**
 * The ArrayList passed in is kept, not copied, so later changes through this adapter are also seen
 * by whoever supplied it.
 */
class MovieSeriesListAdapter(
    private val isEnabled: Boolean,
    private var movieSeriesList: ArrayList<BaseModel>,
    private val onFocus: (Int, BaseModel) -> Unit,
    private val onClick: (BaseModel) -> Unit,
    private val onLongClick: (View, BaseModel) -> Unit
) : RecyclerView.Adapter<MovieSeriesListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RowMovieSeriesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Vod and LiveChannel rows use streamIcon, Series rows use cover. Any other BaseModel
            // subtype gets no new image or name and keeps whatever the reused row last showed.
            when (val item = movieSeriesList[position]) {
                is Vod -> {
                    ViewUtils.loadImage(binding.imgMovie,
                        item.streamIcon,
                        R.drawable.img_placeholder,
                        R.drawable.img_placeholder
                    )
                    binding.txtName.text = item.name
                }

                is Series -> {
                    ViewUtils.loadImage(binding.imgMovie,
                        item.cover,
                        R.drawable.img_placeholder,
                        R.drawable.img_placeholder
                    )
                    binding.txtName.text = item.name
                }

                is LiveChannel -> {
                    ViewUtils.loadImage(binding.imgMovie,
                        item.streamIcon,
                        R.drawable.img_placeholder,
                        R.drawable.img_placeholder
                    )
                    binding.txtName.text = item.name
                }
            }
            // The callback sends the position this row was bound at, together with the item at the
            // holder's current adapter position. It runs only when focus is gained.
            binding.clRowMovieSeries.focusChange {
                val adapterPosition = absoluteAdapterPosition
                if (it) {
                    onFocus.invoke(position, movieSeriesList[adapterPosition])
                }
            }

            binding.clRowMovieSeries.setOnClickListener {
                onClick.invoke(movieSeriesList[absoluteAdapterPosition])
            }
            // Returning true consumes the long press, so no ordinary click follows it. The
            // guide-line view goes to the callback as an anchor view.
            binding.clRowMovieSeries.setOnLongClickListener {
                onLongClick.invoke(binding.viewGuideLine, movieSeriesList[absoluteAdapterPosition])
                true
            }
        }

        /**
         * This sends the focus callback without a real focus change, using the position given by
         * the payload rebind.
         */
        fun notifyFocus(position: Int) {
            val item = movieSeriesList[position]
            onFocus.invoke(position, item)
        }

        fun requestRowFocus() {
            binding.clRowMovieSeries.requestFocus()
        }
    }

    override fun getItemCount(): Int = movieSeriesList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowMovieSeriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // An empty payload list goes to the superclass, which does a full bind through the
        // two-argument overload. Payload values other than 20 and 30 are ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Payload 20 re-sends the focus callback, payload 30 moves focus to the row
            payloads.forEach { payload ->
                if (payload == 20) {
                    holder.notifyFocus(position)
                } else if (payload == 30) {
                    holder.requestRowFocus()
                }
            }
        }
    }

    /**
     * The shared list is cleared and refilled, so the constructor's list reference stays valid.
     * The whole list is then redrawn.
     */
    fun replaceItems(updatedList: List<BaseModel>) {
        movieSeriesList.clear()
        movieSeriesList.addAll(updatedList)
        notifyDataSetChanged()
    }

    fun appendItems(updatedList: List<BaseModel>) {
        movieSeriesList.addAll(updatedList)
    }

    /**
     * This reflects the current shared list, including items added by appendItems.
     */
    val size get() = movieSeriesList.size
}
