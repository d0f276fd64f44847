package com.dorvobex.purplesdk.sdkmodels

/**
 * An announcement of the app, shown in a dialog.
 */
data class AppAnnounceModel(
    var title: String? = null,
    var shortDescription: String? = null,
    var image: String? = null,
    var createdAt: String? = null
)
