/*
 * Forwards the supplied Series list to the callback unchanged, doing no search or sorting itself.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Series

suspend fun searchAndSortByCategory(
    onDbOperation: (List<Series>) -> Unit,
    temp: List<Series>
) {
    onDbOperation(temp)
}
