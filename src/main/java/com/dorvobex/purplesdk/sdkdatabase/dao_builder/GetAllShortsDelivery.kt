/*
 * Pairs a list of shorts with a result callback; run hands that stored list to the callback.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel

internal class GetAllShortsDelivery(
    private val onResult: (List<ShortsDataModel>) -> Unit,
    private val shorts: List<ShortsDataModel>,
) { suspend fun run() { onResult(shorts) } }
