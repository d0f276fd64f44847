/*
 * Sends the list to the callback, replacing a null list with an empty one.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

internal fun getRandomMoviesDbOperation(onDbOperation: (List<Vod?>?) -> Unit, temp: List<Vod?>?) {
    onDbOperation(temp ?: emptyList())
}
