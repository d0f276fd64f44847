/*
 * Forwards a possibly null channel to the callback, so the callback must handle the null case.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

internal fun runLiveTvByStreamIdOperation(
    onDbOperation: (LiveChannel?) -> Unit,
    channel: LiveChannel?
) {
    onDbOperation.invoke(channel)
}
