/*
 * Holds a shorts list and a result callback; run delivers the list by calling the callback
 * directly.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel

internal class GetShortDataFallbackDelivery(
    private val onResult: (List<ShortsDataModel>) -> Unit,
    private val shorts: List<ShortsDataModel>,
) { suspend fun run() { onResult(shorts) } }
