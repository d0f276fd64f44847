/*
 * Calls channelCategoriesOnMain inside the launchOnMain block, which hands the callback an empty
 * LiveChannelModel list.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel

internal suspend fun channelCategories(onDbOperation: (List<LiveChannelModel>) -> Unit) {
    launchOnMain {
        channelCategoriesOnMain(
            onDbOperation,
            emptyList(),
        )
    }
}
