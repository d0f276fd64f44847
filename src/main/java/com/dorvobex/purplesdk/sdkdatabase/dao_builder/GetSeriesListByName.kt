/*
 * Forwards the supplied Series list as is to the callback, with no name matching done here.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Series

suspend fun getSeriesListByName(
    onDbOperation: (List<Series>) -> Unit,
    temp: List<Series>
) {
    onDbOperation(temp)
}
