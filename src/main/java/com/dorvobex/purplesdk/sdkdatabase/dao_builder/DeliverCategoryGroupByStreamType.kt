/*
 * Invokes the callback once with the given category list, synchronously, before returning to the
 * caller.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Category
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deliverCategoryGroupByStreamType(
    onDbOperation: (List<Category>) -> Unit,
    temp: List<Category>
) {
    onDbOperation(temp)
}
