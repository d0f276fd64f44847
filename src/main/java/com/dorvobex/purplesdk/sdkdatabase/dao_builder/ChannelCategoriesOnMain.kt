/*
 * Forwards the categories list to the callback exactly once, as given, without inspecting it.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel

internal suspend fun channelCategoriesOnMain(
    onDbOperation: (List<LiveChannelModel>) -> Unit,
    categories: List<LiveChannelModel>,
) {
    onDbOperation.invoke(categories)
}
