/*
 * Delivers the supplied category models to the callback in the caller's coroutine, without
 * filtering or sorting them, as the same list reference.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deliverCategoriesWithEpgChannelByCountry(
    onDbOperation: (List<CategoryModel>) -> Unit,
    temp: List<CategoryModel>
) {
    onDbOperation(temp)
}
