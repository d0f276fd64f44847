/*
 * Keeps its own copy of the playlists: submitList replaces it whole and updateItem patches one
 * entry. The card for a playlist is bound once, but the mode flags are read only when the card is
 * clicked, so a setActionMode call changes what the next click does without rebinding.
 */
package com.alletec.player.presentation.user_playlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.example.purpleiptv.R

/**
 * The playlist cards, the add card (uid -1) last. A click selects the playlist (onClick); in the
 * action mode set by setActionMode it edits it (onOpen), deletes it (onDelete) or sends it to the
 * cloud (onRemove) instead.
 */
class UserPlaylistAdapter(
    private val onClick: (ConnectionInfoModel) -> Unit,
    private val onOpen: (Int, ConnectionInfoModel) -> Unit,
    private val onDelete: (Int, ConnectionInfoModel) -> Unit,
    private val onRemove: (Int, ConnectionInfoModel) -> Unit
) : RecyclerView.Adapter<UserPlaylistAdapter.Holder>() {
    private val playlists = mutableListOf<ConnectionInfoModel>()
    private var editing = false
    private var deleting = false
    private var sending = false

    class Holder(val card: TextView) : RecyclerView.ViewHolder(card)

    fun submitList(list: List<ConnectionInfoModel>) {
        playlists.clear()
        playlists.addAll(list)
        /**
         * The whole list may change, so every card is rebound.
         */
        notifyDataSetChanged()
    }

    fun updateItem(position: Int, model: ConnectionInfoModel) {
        // A position outside the list is ignored; with three playlists, position 3 changes
        // nothing.
        if (position !in playlists.indices) return
        playlists[position] = model
        notifyItemChanged(position)
    }

    fun setActionMode(edit: Boolean, delete: Boolean, send: Boolean) {
        editing = edit
        deleting = delete
        sending = send
    }

    fun isEditing(): Boolean = editing

    fun isMenuOpen(): Boolean = editing || deleting || sending

    override fun getItemCount(): Int = playlists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context, null, 0, R.style.OptionText))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val playlist = playlists[position]
        // The add card (uid -1) shows the add text in place of a playlist name.
        holder.card.text = if (playlist.uid == -1L) holder.card.context.getString(R.string.add_playlist) else playlist.playlistName
        holder.card.setOnClickListener {
            // The position is read at click time, so it follows moves made after the card was
            // bound.
            val at = holder.absoluteAdapterPosition
            // The flags are tested in order, so if edit and delete are both set, edit wins.
            when {
                editing -> onOpen(at, playlist)
                deleting -> onDelete(at, playlist)
                sending -> onRemove(at, playlist)
                else -> onClick(playlist)
            }
        }
    }
}
