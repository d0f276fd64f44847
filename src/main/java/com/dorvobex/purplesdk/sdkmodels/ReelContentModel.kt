package com.dorvobex.purplesdk.sdkmodels

/**
 * A reel to store: the content fields of a ReelModel, without the row and profile ids.
 */
data class ReelContentModel(
    var contentType: String? = null,
    var contentId: String? = null,
    var season: String? = null,
    var episode: String? = null,
    var contentUrl: String? = null,
    var categoryId: String? = null,
    var categoryType: String? = null,
    var posterUrl: String? = null,
    var name: String? = null,
    var epName: String? = null,
    var epPlot: String? = null,
    var epPoster: String? = null,
    var plot: String? = null,
    var contentExtension: String? = null,
    var startTime: String? = null,
    var endTime: String? = null
)
