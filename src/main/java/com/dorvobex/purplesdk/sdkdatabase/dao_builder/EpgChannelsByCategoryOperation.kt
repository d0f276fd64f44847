/*
 * Hands an already fetched channel list to the caller's callback unchanged, in one direct call.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

internal fun runEpgChannelsByCategoryOperation(
    onDbOperation: (List<LiveChannel>) -> Unit,
    channels: List<LiveChannel>
) {
    onDbOperation.invoke(channels)
}
