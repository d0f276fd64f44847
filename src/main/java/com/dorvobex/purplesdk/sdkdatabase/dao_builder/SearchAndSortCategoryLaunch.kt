package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.models.Vod

// Hands an empty result to the callback on the main thread.
suspend fun searchAndSortCategoryLaunch( onDbOperation :(List<Vod>) ->Unit) {
    // Never reassigned, so the callback on main always receives this empty list.
    var temp = listOf<Vod>()
    launchOnMain {
        searchAndSortCategoryOnDb(onDbOperation, temp)
    }
}
