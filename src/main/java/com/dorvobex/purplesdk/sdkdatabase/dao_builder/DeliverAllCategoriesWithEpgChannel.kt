/*
 * Hands the given category model list to the callback unchanged, running it inside the calling
 * coroutine.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deliverAllCategoriesWithEpgChannel(
    onDbOperation: (List<CategoryModel>) -> Unit,
    temp: List<CategoryModel>
) {
    onDbOperation(temp)
}
