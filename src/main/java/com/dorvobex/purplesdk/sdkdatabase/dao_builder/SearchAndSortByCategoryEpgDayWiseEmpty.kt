/*
 * Reports an empty result by invoking the callback with an empty channel-with-EPG list, so the
 * callback gets a list rather than null.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

internal fun deliverSearchAndSortByCategoryEpgDayWiseEmpty(
    onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit
) {
    onDbOperation(emptyList())
}
