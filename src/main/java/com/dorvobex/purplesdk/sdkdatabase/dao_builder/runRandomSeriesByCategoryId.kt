package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Series

/**
 * Returns [temp] as list of series with onDbOperation callback
 *
 * @param temp List of series
 * @param onDbOperation Callback function
 */
internal fun runRandomSeriesByCategoryId(temp: List<Series>, onDbOperation: (List<Series>) -> Unit) {
    // The list is passed unchanged, once, on the caller's thread.
    onDbOperation(temp)
}
