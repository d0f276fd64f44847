/*
 * Passes the caller's flag unchanged to the callback, with no database access.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

suspend fun VodDaoBuilder.isFavourite(onDbOperation: (Boolean) -> Unit, temp : Boolean) {
    onDbOperation(temp)
}
