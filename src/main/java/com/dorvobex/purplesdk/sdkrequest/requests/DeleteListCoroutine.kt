/*
 * Removes the given live channels through the storage provider, cast to ChannelListDao; a null
 * list is passed on unchanged.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel
import app.connection.ChannelListDao

internal class DeleteListCoroutine(
    private val request: PSDbRequest,
    private val list: List<LiveChannelModel>?,
) {
    suspend fun run() {
        (request.psDatabase.storageProvider() as ChannelListDao).deleteList(list)
    }
}
