/*
 * Delivers an empty LiveChannelModel list to the callback by way of catchupCategoryListOnMain,
 * called within the launchOnMain block.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel

internal suspend fun catchupCategoryList(onDbOperation: (List<LiveChannelModel>) -> Unit) {
    launchOnMain {
        catchupCategoryListOnMain(
            onDbOperation,
            emptyList(),
        )
    }
}
