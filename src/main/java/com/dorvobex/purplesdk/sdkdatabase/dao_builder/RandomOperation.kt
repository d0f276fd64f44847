/*
 * Passes the supplied channel list to the callback, and no shuffling or random picking happens
 * here.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel

internal fun runRandomOperation(onDbOperation: (List<LiveChannel>) -> Unit, channels: List<LiveChannel>) {
    onDbOperation.invoke(channels)
}
