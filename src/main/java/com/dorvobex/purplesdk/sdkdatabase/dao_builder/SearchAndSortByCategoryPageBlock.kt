/*
 * Hands an already built Series list unchanged to the caller's callback, synchronously.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Series

fun searchAndSortByCategoryPageBlock(
    onDbOperation: (List<Series>) -> Unit,
    temp: List<Series>,
) {
    onDbOperation.invoke(temp)
}
