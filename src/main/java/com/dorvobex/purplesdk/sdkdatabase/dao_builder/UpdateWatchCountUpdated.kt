/*
 * Invokes countUpdated immediately in the calling coroutine; psDatabase and launchOnMain go
 * unused.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

internal suspend fun ShortDataDaoBuilder.updateWatchCountUpdated(countUpdated: () -> Unit) {
    countUpdated.invoke()

}
