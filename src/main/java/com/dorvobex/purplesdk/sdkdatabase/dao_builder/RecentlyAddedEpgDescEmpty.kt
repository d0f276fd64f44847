package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

/**
 * Top-level DB callback: passes an empty list.
 */
suspend fun recentlyAddedEpgDescEmpty(onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit) {
    // Reports no results with an empty list rather than null or skipping the callback.
    onDbOperation(emptyList())
}
