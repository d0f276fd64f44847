package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

/**
 * Top-level DB callback: passes an empty list.
 */
suspend fun recentlyAddedEpgEmpty(onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit) {
    // Callers always get a non-null list, even when no rows matched.
    onDbOperation(emptyList())
}
