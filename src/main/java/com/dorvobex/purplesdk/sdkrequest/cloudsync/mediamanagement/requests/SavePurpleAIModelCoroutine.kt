/*
 * Inserts a chat model through Room inside a write transaction and notifies the main thread only
 * after the insert completes. The connection DAO provider must be a RoomDaoHolder, or the cast
 * throws ClassCastException.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.CoroutinesRoom
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.PurpleAIModel
import app.connection.RoomDaoHolder
import roomdao.InsertChatCallable

/**
 * Stores the model in a database transaction, then notifies on the main thread.
 */
suspend fun savePurpleAIModelCoroutine(request: PMediaMCloudPlaylistRequest, purpleAIModel: PurpleAIModel) {
    val dao = request.psDatabase.connectionDaoProvider() as RoomDaoHolder
    CoroutinesRoom.execute(dao.database, true, InsertChatCallable(dao, purpleAIModel))
    launchOnMain(CloudPlaylistModelSuccessNotifier(request, purpleAIModel, null))
}
