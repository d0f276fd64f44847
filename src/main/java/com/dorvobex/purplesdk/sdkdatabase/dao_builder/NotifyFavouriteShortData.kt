/*
 * Passes the given list of short records straight to the supplied callback, unchanged.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel

fun notifyFavouriteShortData(
    list: (List<ShortsDataModel>) -> Unit,
    tempData: List<ShortsDataModel>
) {
    list(tempData)
}
