/*
 * Passes the supplied count straight to the callback; nothing is counted here.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

suspend fun searchAndSortByCategoryCount(
    onDbOperation: (Long) -> Unit,
    temp: Long
) {
    onDbOperation(temp)
}
