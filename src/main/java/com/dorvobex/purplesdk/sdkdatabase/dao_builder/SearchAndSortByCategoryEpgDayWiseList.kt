/*
 * Delivers the day-wise channel-with-EPG list to the callback as is, in the same call, handing
 * over the caller's own list reference.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

internal fun deliverSearchAndSortByCategoryEpgDayWiseList(
    onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit,
    channels: List<LiveChannelWithEpgModel>
) {
    onDbOperation(channels)
}
