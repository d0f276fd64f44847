package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

/**
 * Top-level callback for DB result: passes channels with EPG data.
 */
suspend fun recentlyAddedEpgResult(onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit, list: List<LiveChannelWithEpgModel>) {
    // Forwards the list as given, in the caller's context, with no thread switch.
    onDbOperation(list)
}
