/*
 * Invokes the callback once with the supplied list unchanged; it returns when the callback
 * returns.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel

internal suspend fun catchupByCategoryDateSortedPageDataOnMain(
    onDbOperation: (List<LiveChannelModel>) -> Unit,
    list: List<LiveChannelModel>,
) {
    onDbOperation.invoke(list)
}
