/*
 * Declares the two listener setters of a recording-cloud builder; each returns the builder so they
 * chain.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.builders

import com.dorvobex.purplesdk.sdkmodels.PSCloudError

/** A recording-cloud builder: every success is tagged RESPONSE_TYPE_RECORDING_SERVICE. */
interface PRecordingRequestBuilder {
    /**
     * The listener receives the tag and the payload.
     */
    fun onSuccessResponse(listener: (serviceType: Int, responseObj: Any?) -> Unit): PRecordingRequestBuilder

    fun onErrorResponse(listener: (psError: PSCloudError) -> Unit): PRecordingRequestBuilder
}
