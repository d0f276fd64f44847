package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain

// Reports a count of 0 to the callback on the main thread.
suspend fun getTotalFavouriteCatchupChannelsImpl(
    onDbOperation: (Long) -> Unit
) {
    // The 0L is a literal, so the favourite catchup count reported is always zero.
    launchOnMain { getTotalFavouriteCatchupChannelsOnMainImpl(0L, onDbOperation) }
}
