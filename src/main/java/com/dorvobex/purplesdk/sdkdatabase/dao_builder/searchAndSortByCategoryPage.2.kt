/*
 * Forwards the caller's Vod list unchanged to the callback; no query runs here.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

suspend fun VodDaoBuilder.searchAndSortByCategoryPage(
    onDbOperation: (List<Vod>) -> Unit,
    temp: List<Vod>
) {
    onDbOperation(temp)
}
