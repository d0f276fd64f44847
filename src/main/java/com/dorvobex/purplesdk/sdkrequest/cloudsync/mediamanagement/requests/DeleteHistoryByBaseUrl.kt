package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api2.ApiEndpoints
import com.dorvobex.purplesdk.sdkcore.PurpleSDK

internal class DeleteHistoryByBaseUrl(
    private val request: PMediaMCloudPlaylistRequest,
    private val callback: PMediaMCloudPlaylistRequest.DeleteHistoryFromCloudMediaMBuilder
) : (String, Long) -> Unit {
    /**
     * The server delete runs only when CloudSync is on and the entry has a cloud id. Otherwise
     * only the local copy is removed, and no network call is made.
     */
    override fun invoke(baseUrl: String, historyId: Long) {
        // Check if CloudSync is enabled
        if (PurpleSDK.isCloudSyncOn()) {
            // If CloudSync is on, look up the cloud id of the history item
            val cloudHistoryId = request.psDatabase.historyDao().getCloudHistoryId(
               request.psData.connectionInfoModel.uid,
                historyId
            )
            // If the history item exists, delete it from CloudSync
            if (cloudHistoryId != null) {
                // The URL takes the cloud id, not the local historyId. DeleteHistoryCallback
                // carries the result onward.
                request.pSMediaManagementCloudApiRepository
                    .deleteHistory(
                        ApiEndpoints.deleteHistoryUrl(
                            baseUrl, cloudHistoryId
                        ), DeleteHistoryCallback(request, callback)
                    )
            } else {
                // If the history item does not exist, delete it only from Room
                request.deleteDataFromLocal(callback)
            }
        } else {
            // If CloudSync is off, delete it only Room
            request.deleteDataFromLocal(callback)
        }
    }
}
