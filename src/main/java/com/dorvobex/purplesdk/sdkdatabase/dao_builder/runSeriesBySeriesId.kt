package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Series

/**
 * Returns the series with onDbOperation callback
 *
 * @param temp Series Model
 * @param onDbOperation Callback function with series model
 */
internal fun runSeriesBySeriesId(temp: Series, onDbOperation: (Series) -> Unit) {
    // The series is passed unchanged, once, on the caller's thread.
    onDbOperation(temp)
}
