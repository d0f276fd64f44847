/*
 * Passes the given channel list to the callback once, as the same list instance, without
 * filtering.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchAndSortByFavorite(
    onDbOperation: (List<LiveChannel>) -> Unit,
    temp: List<LiveChannel>
) {
    onDbOperation(temp)
}
