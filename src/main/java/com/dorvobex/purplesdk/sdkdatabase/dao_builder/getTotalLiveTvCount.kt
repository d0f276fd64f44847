package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain

// Reports a count of 0 to the callback on the main thread.
suspend fun getTotalLiveTvCountImpl(
    onDbOperation: (Long) -> Unit
) {
    // 0L is passed unconditionally, so callers never see a non-zero live TV count.
    launchOnMain { getTotalLiveTvCountOnMainImpl(0L, onDbOperation) }
}
