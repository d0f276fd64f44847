/*
 * Passes the nullable Vod straight through to the callback without checks.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

internal fun getMovieByNameDbOperation(onDbOperation: (Vod?) -> Unit, temp: Vod?) {
    onDbOperation(temp)
}
