/*
 * Hands the series list to the callback as given, with no search or sort done in this function.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Series
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deliverSearchAndSortSeriesCategory(
    onDbOperation: (List<Series>) -> Unit,
    temp: List<Series>
) {
    onDbOperation(temp)
}
