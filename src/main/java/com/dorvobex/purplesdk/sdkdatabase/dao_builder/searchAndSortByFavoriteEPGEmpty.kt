/*
 * Sends an empty list to the callback exactly once, then returns; nothing here suspends.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchAndSortByFavoriteEPGEmpty(
    onDbOperation: (List<LiveChannelWithEpgModel?>) -> Unit
) {
    onDbOperation(emptyList())
}
