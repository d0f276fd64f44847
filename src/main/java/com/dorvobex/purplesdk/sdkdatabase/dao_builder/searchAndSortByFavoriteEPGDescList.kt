/*
 * Forwards the given list, nulls included, to the callback once and unchanged, so any ordering
 * must already be applied.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchAndSortByFavoriteEPGDescList(
    onDbOperation: (List<LiveChannelWithEpgModel?>) -> Unit,
    list: List<LiveChannelWithEpgModel?>
) {
    onDbOperation(list)
}
