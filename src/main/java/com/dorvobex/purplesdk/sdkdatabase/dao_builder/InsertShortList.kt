/*
 * Maps each ShortData to an entity using the builder's connectionModel and userProfileModel, then
 * saves the whole list through channelDao's insertShortList.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.ShortData
import com.dorvobex.purplesdk.sdkmodels.toShortsDataModel

internal suspend fun ShortDataDaoBuilder.insertShortList(
    shortData: List<ShortData>,
    inserted: () -> Unit,
) {
    val entityList = shortData.map {
        it.toShortsDataModel(connectionModel, userProfileModel)
    }
    psDatabase.channelDao().insertShortList(entityList)
    // Reached only after the DAO call returns; an exception there skips the callback.
    launchOnMain { inserted.invoke() }
}
