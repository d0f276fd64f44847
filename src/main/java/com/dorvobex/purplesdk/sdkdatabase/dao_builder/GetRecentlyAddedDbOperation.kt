/*
 * Forwards the list to the callback as is; a null list stays null.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

internal fun getRecentlyAddedDbOperation(onDbOperation: (List<Vod>?) -> Unit, filteredList: List<Vod>?) {
    onDbOperation(filteredList)
}
