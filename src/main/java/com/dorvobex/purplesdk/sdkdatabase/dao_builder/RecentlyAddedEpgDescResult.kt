/*
 * Forwards an already-fetched list of channels with EPG data to the caller's callback, unchanged.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

/**
 * Top-level callback for DB result.
 */
suspend fun recentlyAddedEpgDescResult(onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit, list: List<LiveChannelWithEpgModel>) {
    // Called directly, with no switch to the main thread.
    onDbOperation(list)
}
