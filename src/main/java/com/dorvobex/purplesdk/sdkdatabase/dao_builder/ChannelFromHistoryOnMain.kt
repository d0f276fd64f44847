/*
 * Forwards the nullable LiveChannel to the callback, so a null value reaches it unchanged.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

internal suspend fun channelFromHistoryOnMain(
    onDbOperation: (LiveChannel?) -> Unit,
    liveChannel: LiveChannel?,
) {
    onDbOperation.invoke(liveChannel)
}
