/*
 * Turns a favourite into a user data row for the current connection, playlist and profile, inserts
 * it, and hands the new id to a main thread notifier.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.DataFavouriteModel
import mapper.ModelMappers

/**
 * Stores the favourite for the current connection and profile, then reports the new row id on the main thread.
 */
suspend fun saveFavouriteCoroutine(who: DataFavouriteModel, request: PMediaMCloudPlaylistRequest) {
    val userDataManageModel = ModelMappers.toUserDataManageModel(who)
    userDataManageModel.connectionId = request.psData.connectionInfoModel.uid
    userDataManageModel.favourite = true
    var profileId = who.profile_id
    // The favourite's own profile id wins, and the active profile's id fills in only when it is
    // null.
    if (profileId == null) {
        profileId = request.psData.activeProfile?.profileId
    }
    userDataManageModel.profileId = profileId
    userDataManageModel.localProfileId = request.psData.activeProfile?.uid ?: 0L
    userDataManageModel.playlistId = request.psData.connectionInfoModel.playlistId
    val saveUserData = request.psDatabase.userDataDao().insertUserDataTransaction(userDataManageModel)
    // An insert result that is not a Long is reported as id 0.
    launchOnMain(CloudPlaylistIdSuccessNotifier(request, saveUserData as? Long ?: 0L, null))
}
