package com.dorvobex.purplesdk.sdkmodels.cloudsync

/**
 * The user cloud's list of playlists.
 */
data class PlaylistResponse(
    var data: List<Playlist>? = null
)
