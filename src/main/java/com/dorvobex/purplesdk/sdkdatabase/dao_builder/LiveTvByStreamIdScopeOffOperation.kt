/*
 * Forwards the nullable channel to the callback unchanged, just as the stream ID lookup does.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

internal fun runLiveTvByStreamIdScopeOffOperation(
    onDbOperation: (LiveChannel?) -> Unit,
    channel: LiveChannel?
) {
    onDbOperation.invoke(channel)
}
