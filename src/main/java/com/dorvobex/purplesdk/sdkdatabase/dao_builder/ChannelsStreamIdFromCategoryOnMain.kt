/*
 * Hands the stream id list to the callback once, unmodified.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

internal suspend fun channelsStreamIdFromCategoryOnMain(
    onDbOperation: (List<String>) -> Unit,
    streamIds: List<String>,
) {
    onDbOperation.invoke(streamIds)
}
