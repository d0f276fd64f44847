/*
 * Hands the searched and sorted live channel list to the callback unchanged, keeping its order.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

internal fun deliverSearchAndSortChannels(
    onDbOperation: (List<LiveChannel>) -> Unit,
    channels: List<LiveChannel>
) {
    onDbOperation(channels)
}
