/*
 * Passes the count to the callback; getTotalFavouriteLiveTvCountImpl sends 0 here on the main
 * thread.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

fun getTotalFavouriteLiveTvCountOnMainImpl(
    temp: Long,
    onDbOperation: (Long) -> Unit
) {
    onDbOperation(temp)
}
