package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain

// Reports a count of 0 to the callback on the main thread.
suspend fun getImpl(
    onDbOperation: (Long) -> Unit
) {
    // No value is read here, so callers always receive the literal 0L.
    launchOnMain { onDbOperation(0L) }
}
