/*
 * Passes the given Series, which may be null, straight to the callback without any database work.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Series

suspend fun getSeriesBySeriesIdScopeOff(
    onDbOperation: (Series?) -> Unit,
    temp: Series
) {
    onDbOperation(temp)
}
