package app.connection

import androidx.room.RoomSQLiteQuery
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdknums.PSSortOption

/** Series of a connection (table SeriesModel): PSDatabase.seriesDao(), behind PurpleSDK.db.series(). */
class SeriesDao(database: PSDatabase) : ContentDao<Series>(database, "SeriesModel", "seriesId", "lastModified", "year", "rating") {
    override fun rows(statement: RoomSQLiteQuery) = SeriesListQuery(this, statement)

    override fun counter(statement: RoomSQLiteQuery) = FirstLongQuery(this, statement)

    suspend fun getSeriesSearchSorted(connectionId: Long, localProfileId: Long, name: String, isExcludeHidden: Boolean, sortType: String, limit: Int) =
        search(connectionId, localProfileId, name, excludeHidden = isExcludeHidden, sort = PSSortOption.valueOf(sortType), limit = limit)

    suspend fun getSeriesSearchRandom(connectionId: Long, localProfileId: Long, name: String, isExcludeHidden: Boolean, limit: Int) =
        search(connectionId, localProfileId, name, excludeHidden = isExcludeHidden, limit = limit, random = true)

    suspend fun getRecentlyAdded(limit: Int, connectionId: Long, localProfileId: Long, isExcludeHidden: Boolean) =
        search(connectionId, localProfileId, null, excludeHidden = isExcludeHidden, sort = PSSortOption.RECENTLY_ADDED, limit = limit)
}
