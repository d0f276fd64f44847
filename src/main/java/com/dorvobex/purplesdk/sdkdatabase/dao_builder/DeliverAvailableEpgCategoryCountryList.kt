/*
 * Forwards the category model list to the callback as is, and any exception the callback throws
 * reaches the caller.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deliverAvailableEpgCategoryCountryList(
    onDbOperation: (List<CategoryModel>) -> Unit,
    temp: List<CategoryModel>
) {
    onDbOperation(temp)
}
