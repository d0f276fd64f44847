/*
 * Passes the given count unchanged to the callback, on the calling thread.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

fun searchAndSortCount(onDbOperation: (Long) -> Unit, count : Long) {
    onDbOperation(count)
}
