/*
 * Completes this lookup by always giving the callback an empty list, whatever data exists.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

internal fun runEpgGroupByEpgChannelIdEmptyOperation(
    onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit
) {
    onDbOperation.invoke(emptyList())
}
