/*
 * Hands the caller's callback an empty LiveChannelModel list, making that call from inside the
 * block passed to launchOnMain.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel

internal suspend fun catchupByCategoryDateSortedPageData(onDbOperation: (List<LiveChannelModel>) -> Unit) {
    launchOnMain {
        catchupByCategoryDateSortedPageDataOnMain(
            onDbOperation,
            emptyList(),
        )
    }
}
