/*
 * Passes the category list to the callback unchanged, so an empty list is delivered as an empty
 * list.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Category
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deliverCategoryByCountry(
    onDbOperation: (List<Category>) -> Unit,
    temp: List<Category>
) {
    onDbOperation(temp)
}
