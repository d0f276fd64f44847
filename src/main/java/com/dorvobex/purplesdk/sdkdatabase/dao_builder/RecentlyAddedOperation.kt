/*
 * Sends the given filteredList to the callback as is, and no filtering happens in this function.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

internal fun runRecentlyAddedOperation(onDbOperation: (List<LiveChannel>) -> Unit, filteredList: List<LiveChannel>) {
    onDbOperation.invoke(filteredList)
}
