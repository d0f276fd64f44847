/*
 * Hands a single short record to the supplied result callback as is.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel

fun notifyShortData(result: (ShortsDataModel) -> Unit, tempData: ShortsDataModel) {
    result(tempData)
}
