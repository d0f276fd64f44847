/*
 * Sends an empty LiveChannel list to the callback, making the call from inside a launchOnMain
 * block.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

suspend fun searchAndSortCategory(onDbOperation: (List<LiveChannel>) -> Unit) {
    val list = emptyList<LiveChannel>()

    launchOnMain {
        onDbOperation(list)
    }
}
