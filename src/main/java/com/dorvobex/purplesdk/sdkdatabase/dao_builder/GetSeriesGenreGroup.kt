/*
 * Hands the given Series list unchanged to the callback, calling it directly on the current
 * coroutine.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Series

suspend fun getSeriesGenreGroup(
    onDbOperation: (List<Series>) -> Unit,
    temp: List<Series>
) {
    onDbOperation(temp)
}
