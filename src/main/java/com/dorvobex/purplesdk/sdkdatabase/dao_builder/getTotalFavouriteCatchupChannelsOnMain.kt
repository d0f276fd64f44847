/*
 * Passes the count to the callback; getTotalFavouriteCatchupChannelsImpl sends 0 here on the main
 * thread.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

fun getTotalFavouriteCatchupChannelsOnMainImpl(temp: Long, onDbOperation: (Long) -> Unit) {
    onDbOperation(temp)
}
