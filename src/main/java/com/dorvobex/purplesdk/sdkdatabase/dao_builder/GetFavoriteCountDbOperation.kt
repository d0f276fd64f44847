/*
 * Passes the given Long count straight to the callback, unchanged.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

internal fun getFavoriteCountDbOperation(onDbOperation: (Long) -> Unit, temp: Long) {
    onDbOperation(temp)
}
