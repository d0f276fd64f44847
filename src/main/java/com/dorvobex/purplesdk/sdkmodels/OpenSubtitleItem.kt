package com.dorvobex.purplesdk.sdkmodels

/**
 * A subtitle file found for a movie or episode.
 */
data class OpenSubtitleItem(
    var subtitleId: String? = null,
    var languageName: String? = null,
    var subFileName: String? = null,
    var url: String? = null
)
