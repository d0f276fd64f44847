package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Series

/**
 * Loads recently added series for the current connection and profile
 *
 * @param isExcludeHidden Include/Exclude hidden categories
 * @param limit Maximum number of series
 * @param onDbOperation Return list of series
 */
internal suspend fun SeriesDaoBuilder.runRecentlyAddedScopeOff(isExcludeHidden: Boolean, limit: Int, onDbOperation: (List<Series>) -> Unit) {
    // A missing profile is queried as uid 0L; the cast throws ClassCastException unless
    // seriesDao() is a ConnectionDao2.
    onDbOperation(psDatabase.seriesDao().getRecentlyAdded(limit, connectionModel.uid, userProfileModel?.uid ?: 0L, isExcludeHidden))
}
