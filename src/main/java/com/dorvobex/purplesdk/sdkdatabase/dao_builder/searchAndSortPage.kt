/*
 * Passes the given channel list unchanged to the callback, on the calling thread.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

fun searchAndSortPage(onDbOperation: (List<LiveChannel>) -> Unit, list: List<LiveChannel>) {
    onDbOperation(list)
}
