/*
 * Passes a live-channel list to a caller-supplied callback unchanged.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

internal suspend fun searchSortLiveChannelCategory(
    onDbOperation: (List<LiveChannel>) -> Unit,
    temp: MutableList<LiveChannel>
) {
    // The same mutable list object is passed, not a copy.
    onDbOperation(temp)
}
