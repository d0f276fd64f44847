/*
 * Hands the Vod list to the callback unchanged, calling it once in the current coroutine.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deliverSearchAndSortVodCategory(
    onDbOperation: (List<Vod>) -> Unit,
    temp: List<Vod>
) {
    onDbOperation(temp)
}
