/*
 * Passes the count to the callback; getTotalLiveTvCountImpl sends 0 here on the main thread.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

fun getTotalLiveTvCountOnMainImpl(
    temp: Long,
    onDbOperation: (Long) -> Unit
) {
    onDbOperation(temp)
}
