/*
 * Turns a possibly null ShortData into a ShortsDataModel for the builder's connection and profile,
 * stores it, then notifies the caller on the main thread.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import app.connection.ChannelDao
import app.connection.ShortInsert
import com.dorvobex.purplesdk.sdkmodels.toShortsDataModel

import androidx.room.CoroutinesRoom

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.ShortData
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel

suspend fun ShortDataDaoBuilder.insertShort(shortData: ShortData?, inserted: () -> Unit) {
    val shortDataModel: ShortsDataModel = (shortData ?: ShortData()).toShortsDataModel(connectionModel, userProfileModel)
    val dao = psDatabase.channelDao() as ChannelDao
    // The true flag runs ShortInsert inside a Room transaction.
    CoroutinesRoom.execute(dao.database, true, ShortInsert(dao, shortDataModel))
    launchOnMain {
        inserted.invoke()
    }
}
