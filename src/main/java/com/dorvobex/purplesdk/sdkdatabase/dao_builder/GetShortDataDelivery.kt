/*
 * GetShortDataTask creates this inside launchOnMain, and run passes the queried list to onResult.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel

internal class GetShortDataDelivery(
    private val onResult: (List<ShortsDataModel>) -> Unit,
    private val shorts: List<ShortsDataModel>,
) { suspend fun run() { onResult(shorts) } }
