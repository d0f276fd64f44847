package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Series

/**
 * Returns the filtered recently added list of series with onDbOperation callback
 *
 * @param filteredList List of series
 * @param onDbOperation Callback function
 */
internal fun runRecentlyAdded(filteredList: List<Series>, onDbOperation: (List<Series>) -> Unit) {
    // No filtering happens here; the list reaches the callback unchanged, once, synchronously.
    onDbOperation(filteredList)
}
