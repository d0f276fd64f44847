package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.builders

import com.dorvobex.purplesdk.sdkmodels.PSCloudError

/** A user-cloud builder: the success listener gets a request type and a payload. */
interface PCloudPlaylistRequestBuilder {
    fun onSuccessResponse(listener: (requestType: Int, response: Any?) -> Unit): PCloudPlaylistRequestBuilder

    fun onErrorResponse(listener: (error: PSCloudError) -> Unit): PCloudPlaylistRequestBuilder
}
