package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import model.PlaylistItem

/**
 * Deletes a playlist in the cloud when sync is on and it has a cloud id, otherwise deletes its
 * local row; the result is null when no local id exists.
 */
class DeletePlaylistSyncAction(
    private val request: PUPlaylistRequest,
    private val playlistItem: PlaylistItem
) : (String, Long) -> Unit? {

    override fun invoke(baseUrl: String, playlistDbId: Long): Unit? {
        return if (PurpleSDK.isCloudSyncOn()) {
            playlistItem.cloudId?.let {
                DeletePlaylistCloudAction(request, playlistDbId, baseUrl).invoke(it)
            } ?: playlistItem.localId?.let {
                request.deletePlaylistFromLocal(it.toLong(), playlistItem.cloudId)
            }
        } else {
            playlistItem.localId?.let {
                request.deletePlaylistFromLocal(it.toLong(), playlistItem.cloudId)
            }
        }

    }

}
