package com.dorvobex.purplesdk.sdkmodels.models

import com.dorvobex.purplesdk.sdkmodels.BaseModel

/**
 * A series as the lists show it: its SeriesModel row and what the profile marked on it.
 */
data class Series(
    var uid: Long = 0,
    var connectionId: Long = 0,
    var num: Long = 0,
    var channelCountPerGroup: Int = 0,
    var defaultCategoryIndex: Int = 0,
    var categoryId: String? = null,
    var categoryName: String? = null,
    var name: String? = null,
    var seriesId: String? = null,
    var streamType: String? = null,
    var plot: String? = null,
    var cast: String? = null,
    var director: String? = null,
    var genre: String? = null,
    var releaseDate: String? = null,
    var lastModified: String? = null,
    var year: String? = null,
    var rating: String? = null,
    var rating5based: String? = null,
    var backdrop: String? = null,
    var youtubeTrailer: String? = null,
    var episodeRunTime: String? = null,
    var cover: String? = null,
    var userAgent: String? = null,
    var tmdbId: String? = null,
    var tmdbLogo: String? = null,
    var tmdbBackdrop: String? = null,
    var favourite: Boolean = false,
    var lock: Boolean = false,
    var lockType: String? = null,
    var archive: Boolean = false,
    var archiveType: String? = null,
    var hidden: Boolean = false,
    var hiddenType: String? = null
) : BaseModel()
