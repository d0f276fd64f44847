/*
 * Passes the given list of channels with EPG data straight to the callback, without filtering it
 * here.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

internal fun runEpgGroupByEpgChannelIdOperation(
    onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit,
    list: List<LiveChannelWithEpgModel>
) {
    onDbOperation.invoke(list)
}
