package com.dorvobex.purplesdk.sdkmodels.recording

import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

/**
 * The recording cloud's list of recordings.
 */
data class GetRecordingResponse(
    var message: String? = null,
    var data: List<CloudRecordModel>? = null
)
