package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import kotlinx.coroutines.CoroutineScope
import com.dorvobex.purplesdk.sdkcore.launchOnMain

@Suppress("UNCHECKED_CAST")
internal suspend fun updateHistoryCoroutine(
    history: PMediaMCloudPlaylistRequest.DeleteHistoryFromCloudMediaMBuilder,
    request: PMediaMCloudPlaylistRequest
) {
    // A null historyId skips the update, but the success notification below still fires.
    history.historyId?.let { historyId ->
        request.psDatabase.historyDao().updateAsFinish(
            request.psData.connectionInfoModel.uid, historyId
        )
    }
    launchOnMain(PlaylistEmptySuccessNotifier(request, null) as suspend CoroutineScope.() -> Unit)
}
