/*
 * Fetches the recently added Vod rows for the current connection and profile, up to limit, and
 * passes that list to the callback.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

suspend fun VodDaoBuilder.recentlyAddedScopeOff(
    onDbOperation: (List<Vod>) -> Unit,
    isExcludeHidden: Boolean,
    limit: Int
) {
    val temp = psDatabase.channelListDao().getRecentlyAdded(
        limit,
        connectionModel.uid.toLong(),
        userProfileModel?.uid ?: 0L,
        isExcludeHidden
    )
    onDbOperation(temp)
}
