/*
 * Passes the given list of possibly null EPG models to the callback once, keeping its order; no
 * sorting is done.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchAndSortByFavoriteEPGList(
    onDbOperation: (List<LiveChannelWithEpgModel?>) -> Unit,
    list: List<LiveChannelWithEpgModel?>
) {
    onDbOperation(list)
}
