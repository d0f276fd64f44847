package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

/** The request type that tags every recording-cloud success. */
object ApiServiceType {
    const val RESPONSE_TYPE_RECORDING_SERVICE = 200
}
