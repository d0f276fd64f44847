/*
 * Passes the given count to the callback unchanged, on the caller's thread.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

fun getTotalEPGFavouriteChannelsOnMainImpl(temp: Long,onDbOperation: (Long) -> Unit) {
    onDbOperation(temp)
}
