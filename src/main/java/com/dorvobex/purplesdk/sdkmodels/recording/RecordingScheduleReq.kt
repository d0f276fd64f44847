package com.dorvobex.purplesdk.sdkmodels.recording

/**
 * A recording to schedule on the recording cloud.
 */
data class RecordingScheduleReq(
    var channelId: String? = null,
    var channelName: String? = null,
    var programName: String? = null,
    var streamUrl: String? = null,
    var startTime: String? = null,
    var endTime: String? = null
)
