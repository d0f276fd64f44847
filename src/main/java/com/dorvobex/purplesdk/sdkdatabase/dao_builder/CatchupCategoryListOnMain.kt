/*
 * Passes the given list straight to the callback in one call, with no filtering, copying or
 * sorting.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel

internal suspend fun catchupCategoryListOnMain(
    onDbOperation: (List<LiveChannelModel>) -> Unit,
    liveChannelEntityList: List<LiveChannelModel>,
) {
    onDbOperation.invoke(liveChannelEntityList)
}
