package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import connection.ChannelDao_Impl
import connection.ShortInsert

import androidx.room.CoroutinesRoom

import mapper.ShortsDataMapper

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.ShortData
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel

/**
 * The row is tagged with the current connection and profile. localProfileId falls back to 0
 * without a user profile, matching the load query's binding.
 */
suspend fun ShortDataDaoBuilder.insertShort(shortData: ShortData?, inserted: () -> Unit) {
    val shortDataModel: ShortsDataModel = ShortsDataMapper.toShortsDataModel(
        shortData,
        connectionModel.uid,
        connectionModel.playlistId,
        userProfileModel?.profileId,
        userProfileModel?.uid ?: 0L
    )
    val dao = psDatabase.channelDao() as ChannelDao_Impl
    CoroutinesRoom.execute(dao.db, true, ShortInsert(dao, shortDataModel))
    // Signals only after the transactional insert has completed.
    launchOnMain {
        inserted.invoke()
    }
}
