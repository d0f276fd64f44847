/*
 * Passes the category list straight to the callback, which finishes before this function returns.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Category
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deliverAllCategory(
    onDbOperation: (List<Category>) -> Unit, temp: List<Category>
) {
    onDbOperation(temp)
}
