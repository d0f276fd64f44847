package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.ShortData
import mappers.shortDataToEntity

internal suspend fun ShortDataDaoBuilder.insertShortList(
    shortData: List<ShortData>,
    inserted: () -> Unit,
) {
    // Without a profile, profileId is passed as null and the profile uid as 0L.
    val entityList = shortData.map {
        shortDataToEntity(
            it,
            connectionModel.uid,
            connectionModel.playlistId,
            userProfileModel?.profileId,
            userProfileModel?.uid ?: 0L
        )
    }
    psDatabase.shortDataDao().insertShortDataList(entityList)
    // The callback runs on main, posted only after the insert call returns.
    launchOnMain { inserted.invoke() }
}
