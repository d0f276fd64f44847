/*
 * Reports a Long count to the callback unchanged; zero passes through like any other value.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

internal fun deliverSearchAndSortByCategoryCount(
    onDbOperation: (Long) -> Unit,
    count: Long
) {
    onDbOperation(count)
}
