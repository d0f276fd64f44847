/*
 * Passes the given list unchanged to the callback, unlike
 * searchCategoryChannelEPGAllChannelsEmpty, which always sends an empty one.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelWithEpgModel

fun searchCategoryChannelEPGAllChannelsList(onDbOperation: (List<LiveChannelWithEpgModel>) -> Unit, list: List<LiveChannelWithEpgModel>) {
    onDbOperation(list)
}
