package com.dorvobex.purplesdk.sdkmodels.cloudsync

/**
 * The user cloud's list of plans.
 */
data class GetPlansListResponse(
    var message: String? = null,
    var data: List<Any>? = null
)
