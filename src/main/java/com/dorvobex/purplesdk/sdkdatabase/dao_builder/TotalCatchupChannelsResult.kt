/*
 * Forwards the given total to the callback on the caller's thread, unlike the zero-reporting
 * main-thread variant.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

suspend fun totalCatchupChannelsResult(
    onDbOperation: (total: Long) -> Unit,
    temp: Long,
) { onDbOperation(temp) }
