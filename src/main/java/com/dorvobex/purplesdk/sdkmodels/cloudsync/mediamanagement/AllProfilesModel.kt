package com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement

/**
 * A profile as the media cloud lists it.
 */
data class AllProfilesModel(
    var _id: String? = null,
    var profile_name: String? = null,
    var profile_image: String? = null,
    var pin: String? = null,
    var parental_pin: String? = null,
    var user_id: String? = null,
    var playlist_id: String? = null,
    var last_used: String? = null
)
