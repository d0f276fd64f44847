/*
 * Passes the given total straight to the callback, without switching threads.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

suspend fun totalCatchupChannelsForCategoryResult(
    onDbOperation: (total: Long) -> Unit,
    temp: Long,
) { onDbOperation(temp) }
