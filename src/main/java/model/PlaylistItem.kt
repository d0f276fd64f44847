package model

/** A playlist to delete: its id in the user cloud and its row id on this device. */
data class PlaylistItem(var cloudId: String? = null, var localId: Long? = null)
