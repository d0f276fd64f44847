/*
 * Calls the callback once, on the calling thread, with an empty LiveChannelWithEpgModel list.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

fun searchCategoryChannelEPGAllChannelsEmpty(onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit) {
    onDbOperation(emptyList())
}
