/*
 * A callable that asks the request's recording API repository for one page of recordings filtered
 * by status. Page, page size and status are passed through unchanged, and a
 * FetchScheduledRecordingListener is the callback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

class ScheduledProgramFetcher(val psRecordingRequest: PSRecordingRequest) :
    (Int, Int, String) -> Unit {
    override fun invoke(page: Int, pageSize: Int, status: String) {
        val apiClient = psRecordingRequest.psRecordingApiRepository
        val fetchProgramCallback = FetchScheduledRecordingListener(psRecordingRequest)

        apiClient.getRecordingRequest(
            page = page,
            pageSize = pageSize,
            status = status,
            callback = fetchProgramCallback
        )
    }
}
