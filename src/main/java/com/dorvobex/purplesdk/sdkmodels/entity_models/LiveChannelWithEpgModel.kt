package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.Embedded

/**
 * A live channel joined with one programme of its guide (the EPG lists of the live screens).
 */
data class LiveChannelWithEpgModel(
    @Embedded var channel: LiveChannelModel = LiveChannelModel(),
    var programmeTitle: String? = null,
    var programmeDesc: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0
)
