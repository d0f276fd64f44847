/*
 * Forwards the caller's count unchanged to the callback; no query runs here.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

suspend fun VodDaoBuilder.searchAndSortByCategoryCount(
    onDbOperation: (Long) -> Unit,
    temp: Long
) {
    onDbOperation(temp)
}
