/*
 * Delivers the count it receives to the callback exactly as given, with no checks.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

internal fun runLiveTvByCategoryDateSortedCountOperation(onDbOperation: (Long) -> Unit, count: Long) {
    onDbOperation.invoke(count)
}
