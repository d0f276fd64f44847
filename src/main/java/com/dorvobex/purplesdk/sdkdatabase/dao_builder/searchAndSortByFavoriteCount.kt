/*
 * Delivers an already computed count to the callback once; zero passes through like any other
 * value.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchAndSortByFavoriteCount(
    onDbOperation: (Long) -> Unit,
    temp: Long
) {
    onDbOperation(temp)
}
