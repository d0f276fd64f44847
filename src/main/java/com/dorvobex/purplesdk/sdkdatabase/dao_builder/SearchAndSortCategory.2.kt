/*
 * Hands the callback a Series list through launchOnMain, without reading any stored data first.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.models.Series
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchAndSortCategory(
    onDbOperation: (List<Series>) -> Unit,
) {
    // Never filled, so the callback always receives an empty list.
    val temp: List<Series> = emptyList()

    // Deliver the (empty) result on the main thread
    launchOnMain({
        onDbOperation.invoke(temp)
    })
}
