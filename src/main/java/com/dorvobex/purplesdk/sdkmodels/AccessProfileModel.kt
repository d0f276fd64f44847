package com.dorvobex.purplesdk.sdkmodels

/**
 * The media cloud's reply to a profile login: its message and the profile.
 */
data class AccessProfileModel(
    var msg: String? = null,
    var profile_id: String? = null,
    var profile_name: String? = null,
    var profile_image: String? = null,
    var pin: String? = null,
    var parental_pin: String? = null
)
