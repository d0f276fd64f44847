/*
 * Marks a history entry finished in the local database for the current connection, then reports an
 * empty success.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain

internal suspend fun updateHistoryCoroutine(
    history: PMediaMCloudPlaylistRequest.DeleteHistoryFromCloudMediaMBuilder,
    request: PMediaMCloudPlaylistRequest
) {
    // When historyId is null, the update is skipped, but the success notifier below still runs.
    history.historyId?.toLong()?.let { historyId ->
        request.psDatabase.historyDao().updateAsFinish(
            request.psData.connectionInfoModel.uid, historyId
        )
    }
    launchOnMain(PlaylistEmptySuccessNotifier(request))
}
