package com.dorvobex.purplesdk.sdkmodels

/**
 * A past programme of a channel that can be played back.
 */
data class CatchupShowModel(
    var streamId: String? = null,
    var title: String? = null,
    var description: String? = null,
    var start: String? = null,
    var end: String? = null,
    var duration: String? = null
)
