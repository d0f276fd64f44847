/*
 * Forwards the nullable list to the callback unchanged, so callers must handle null.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

internal fun getMovieListByNameDbOperation(onDbOperation: (List<Vod>?) -> Unit, temp: List<Vod>?) {
    onDbOperation(temp)
}
