/*
 * Reports the given Boolean to the callback as is, without querying anything.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

suspend fun isFavourite(onDbOperation: (Boolean) -> Unit, temp: Boolean) {
    onDbOperation(temp)
}
