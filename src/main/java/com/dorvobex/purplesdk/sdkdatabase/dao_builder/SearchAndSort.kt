/*
 * Searches Series through the builder's DAO, either sorted by the chosen option or in random
 * order, and hands the list to the callback inside launchOnMain.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdknums.PSSortOption

suspend fun searchAndSort(
    showRandom: Boolean,
    builder: SeriesDaoBuilder,
    searchQuery: String,
    isExcludeHidden: Boolean,
    limit: Int,
    sortOption: PSSortOption,
    onDbOperation: (List<Series>) -> Unit
) {
    // The query is wrapped in wildcards for a SQL LIKE match
    val result = if (!showRandom) {
        // The sort option goes to the DAO as its enum constant name; a missing user profile is
        // sent as uid 0.
        builder.psDatabase.seriesDao().getSeriesSearchSorted(
            builder.connectionModel.uid,
            builder.userProfileModel?.uid ?: 0L,
            "%$searchQuery%",
            isExcludeHidden,
            sortOption.name,
            limit
        )
    } else {
        // In random mode sortOption is not used at all.
        builder.psDatabase.seriesDao().getSeriesSearchRandom(
            builder.connectionModel.uid,
            builder.userProfileModel?.uid ?: 0L,
            "%$searchQuery%",
            isExcludeHidden,
            limit
        )
    }

    // The DAO call returns before the callback is scheduled, so the callback only ever sees the
    // finished list.
    launchOnMain {
        onDbOperation(result)
    }
}
