package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain

// Reports a count of 0 to the callback on the main thread.
suspend fun getTotalFavouriteLiveTvCountImpl(
    onDbOperation: (Long) -> Unit
) {
    // The OnMain helper is called inside launchOnMain, so its callback runs there too.
    launchOnMain { getTotalFavouriteLiveTvCountOnMainImpl(0L, onDbOperation) }
}
