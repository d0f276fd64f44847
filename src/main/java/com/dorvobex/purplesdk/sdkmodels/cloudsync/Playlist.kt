package com.dorvobex.purplesdk.sdkmodels.cloudsync

/**
 * A playlist stored on the user cloud account.
 */
data class Playlist(
    var _id: String? = null,
    var playlist_name: String? = null,
    var playlist_url: String? = null,
    var username: String? = null,
    var password: String? = null,
    var epg_url: String? = null,
    var playlist_type: String? = null,
    var user_agent: String? = null
)
