/*
 * Runs the count report inside launchOnMain, and the count passed on is always 0L, never a queried
 * value.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain

internal suspend fun runLiveTvByCategoryDateSortedCount(onDbOperation: (Long) -> Unit) {
    launchOnMain {
        runLiveTvByCategoryDateSortedCountOperation(onDbOperation, 0L)
    }
}
