/*
 * Passes a precomputed Long count unchanged to the callback, synchronously.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

fun searchAndSortCountBlock(
    onDbOperation: (Long) -> Unit,
    temp: Long,
) {
    onDbOperation.invoke(temp)
}
