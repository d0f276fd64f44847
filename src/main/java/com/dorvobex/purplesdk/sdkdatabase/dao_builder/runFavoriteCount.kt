package com.dorvobex.purplesdk.sdkdatabase.dao_builder

/**
 * Returns the count to the caller with onDbOperation callback
 *
 * @param temp Count value
 * @param onDbOperation Callback function with count value
 */
internal fun runFavoriteCount(temp: Long, onDbOperation: (Long) -> Unit) {
    // The count is passed unchanged, once, on the caller's thread.
    onDbOperation(temp)
}
