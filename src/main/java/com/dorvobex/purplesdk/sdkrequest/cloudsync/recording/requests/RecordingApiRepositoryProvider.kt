package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

import app.api.ApiClient
import org.koin.core.component.KoinScopeComponent

/**
 * Koin get() throws when no ApiClient definition can be resolved from the chosen scope.
 */
class RecordingApiRepositoryProvider(val psRecordingRequest: PSRecordingRequest) : () -> ApiClient {
    // A scoped component resolves from its own scope, any other from the root scope.
    override fun invoke(): ApiClient =
        if (psRecordingRequest is KoinScopeComponent) {
            psRecordingRequest.scope.get()
        } else {
            psRecordingRequest.getKoin().get()
        }
}
