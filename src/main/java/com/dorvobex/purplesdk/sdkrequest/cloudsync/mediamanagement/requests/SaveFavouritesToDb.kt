/*
 * Stores cloud favourites locally. Each model becomes a user-data row tagged with the active
 * profile and connection uids. The list goes to replaceUserDataList with the playlist, profile and
 * connection ids, and only then is an empty success announced.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import mapper.toUserDataManageModel
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.MediaFavouriteModel

internal suspend fun saveFavouritesToDb(
    favourites: List<MediaFavouriteModel>, request: PMediaMCloudPlaylistRequest
) {
    val favoList = favourites.map { favouriteModel ->
        favouriteModel.toUserDataManageModel(true).apply {
            // Without an active profile, the rows get local profile id 0, which matches the uid
            // passed below.
            this.localProfileId = request.psData.activeProfile?.uid ?: 0
            this.connectionId = request.psData.connectionInfoModel.uid
        }

    }
    request.psDatabase.userDataDao().replaceUserDataList(
        favoList,
        request.psData.connectionInfoModel.playlistId,
        request.psData.activeProfile?.profileId,
        request.psData.activeProfile?.uid ?: 0,
        request.psData.connectionInfoModel.uid
    )



    launchOnMain(CloudPlaylistEmptySuccessNotifier(request))

}
