/*
 * Passes the given Boolean straight to the callback, invoking it exactly once.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deliverIsHiddenCategory(
    onDbOperation: (Boolean) -> Unit,
    temp: Boolean
) {
    onDbOperation(temp)
}
