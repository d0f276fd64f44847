/*
 * Hands a list of live channels to the caller's callback unchanged, within the same call.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

internal fun deliverEpgCategoryChannels(
    onDbOperation: (List<LiveChannel>) -> Unit,
    channels: List<LiveChannel>
) {
    onDbOperation(channels)
}
