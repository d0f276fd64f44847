/*
 * Hands the given page of channels to the callback once; no search, sort or paging happens here.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchAndSortByCategoryPage(
    onDbOperation: (List<LiveChannel>) -> Unit,
    temp: List<LiveChannel>
) {
    onDbOperation(temp)
}
