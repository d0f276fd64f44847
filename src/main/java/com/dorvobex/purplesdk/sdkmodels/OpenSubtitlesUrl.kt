package com.dorvobex.purplesdk.sdkmodels

import com.dorvobex.purplesdk.sdknums.PSStreamType

/**
 * What to search subtitles for: a movie, or a series episode.
 */
data class OpenSubtitlesUrl(
    var streamType: PSStreamType? = null,
    var query: String? = null,
    var season: String? = null,
    var episode: String? = null
)
