/*
 * Invokes the callback once with an empty channel-with-EPG list, so the caller receives a
 * zero-length list rather than null.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

internal fun deliverSearchAndSortByCategoryEpgEmpty(
    onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit
) {
    onDbOperation(emptyList())
}
