/*
 * Stores the VOD models through the channel list DAO's insertAll.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel

suspend fun PSDbRequest.saveVodModels(models: List<VodModel>) {
    psDatabase.channelListDao().insertAll(models)
}
