package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain

/**
 * Reports a total of zero on the main thread.
 */
suspend fun totalCatchupChannelsOnMain(
    onDbOperation: (total: Long) -> Unit,
) { launchOnMain { onDbOperation(0) } }
