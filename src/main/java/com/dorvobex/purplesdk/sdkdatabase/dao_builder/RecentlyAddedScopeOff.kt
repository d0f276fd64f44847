package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

/**
 * Top-level internal: fetches recently added channels from the DAO and passes them to the callback.
 */
internal suspend fun recentlyAddedScopeOff(
    builder: LiveTvDaoBuilder,
    onDbOperation: (List<LiveChannel>) -> Unit,
    isCatchup: Boolean,
    isExcludeHidden: Boolean,
    limit: Int,
) {
    val epgDao = builder.psDatabase.liveChannelDao()
    // With no user profile, 0L is passed as the profile uid so the query still runs. The callback
    // then runs in this coroutine's context.
    val recentChannels = epgDao.getRecentlyAddedChannels(
        builder.connectionModel.uid,
        builder.userProfileModel?.uid ?: 0L,
        isCatchup,
        isExcludeHidden,
        limit
    )
    onDbOperation(recentChannels)
}
