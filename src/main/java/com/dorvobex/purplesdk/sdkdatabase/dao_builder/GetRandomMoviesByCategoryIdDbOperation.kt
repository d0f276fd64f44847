/*
 * Delivers a list of possibly null Vod entries to the callback.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

internal fun getRandomMoviesByCategoryIdDbOperation(
    onDbOperation: (List<Vod?>?) -> Unit,
    temp: List<Vod?>?
) {
    // A null list becomes an empty list; null entries inside are kept.
    onDbOperation(temp ?: emptyList())
}
