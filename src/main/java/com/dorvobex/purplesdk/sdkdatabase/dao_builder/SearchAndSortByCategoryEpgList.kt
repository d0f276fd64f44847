/*
 * Passes the given channel-with-EPG list to the callback without change, once and on the calling
 * thread, so the caller's ordering is kept.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

internal fun deliverSearchAndSortByCategoryEpgList(
    onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit,
    channels: List<LiveChannelWithEpgModel>
) {
    onDbOperation(channels)
}
