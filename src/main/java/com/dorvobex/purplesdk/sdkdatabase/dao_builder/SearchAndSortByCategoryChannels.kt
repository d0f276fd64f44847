/*
 * Forwards the searched and sorted channel list to the callback as given, with no filtering or
 * reordering.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

internal fun deliverSearchAndSortByCategoryChannels(
    onDbOperation: (List<LiveChannel>) -> Unit,
    channels: List<LiveChannel>
) {
    onDbOperation(channels)
}
