/*
 * Passes the favourite flag straight to the callback, invoking it exactly once.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

internal fun deliverFavouriteResult(
    onDbOperation: (Boolean) -> Unit,
    isFavourite: Boolean
) {
    onDbOperation(isFavourite)
}
