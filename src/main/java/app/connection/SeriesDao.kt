/*
 * Gives series the shared ContentDao list, count and favourite queries and adds writes for series
 * rows. The constructor arguments join profile data on seriesId, sort recently-added by
 * lastModified, the year sorts by year and the rating sort by rating. With no archive column,
 * catchupOnly changes nothing. insertSeries stores the rows first and then recomputes
 * channelCountPerGroup from what the table now holds.
 */
package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdknums.PSSortOption
import java.util.concurrent.Callable

/** Series of a connection (table SeriesModel): PSDatabase.seriesDao(), behind PurpleSDK.db.series(). */
class SeriesDao(database: PSDatabase) : ContentDao<Series>(database, "SeriesModel", "seriesId", "lastModified", "year", "rating") {
    /**
     * Supplies the Callable that turns the rows of search into a Series list.
     */
    override fun rows(statement: RoomSQLiteQuery) = SeriesListQuery(this, statement)

    override fun counter(statement: RoomSQLiteQuery) = FirstLongQuery(this, statement)

    /**
     * INSERT OR REPLACE with nullif gives a uid of 0 a new row and lets a stored uid overwrite its
     * row. The 27 values follow the column list.
     */
    private val insertAdapter = object : EntityInsertionAdapter<SeriesModel>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `SeriesModel` (`uid`,`connectionId`,`num`,`channelCountPerGroup`,`defaultCategoryIndex`,`categoryId`,`categoryName`,`name`,`seriesId`,`streamType`,`plot`,`cast`,`director`,`genre`,`releaseDate`,`lastModified`,`year`,`rating`,`rating5based`,`backdrop`,`youtubeTrailer`,`episodeRunTime`,`cover`,`userAgent`,`tmdbId`,`tmdbLogo`,`tmdbBackdrop`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: SeriesModel) = with(entity) {
            statement.bindAll(uid, connectionId, num, channelCountPerGroup, defaultCategoryIndex, categoryId, categoryName, name, seriesId, streamType,
                plot, cast, director, genre, releaseDate, lastModified, year, rating, rating5based, backdrop, youtubeTrailer, episodeRunTime, cover,
                userAgent, tmdbId, tmdbLogo, tmdbBackdrop)
        }
    }

    /** Stores each series' category size in channelCountPerGroup (ChannelCountUpdateTransaction runs it). */
    @JvmField
    val statementHolder = object : SharedSQLiteStatement(database) {
        // A correlated subquery recounts every row of every connection. For example, three series
        // sharing a connection and category each get 3. A row with a NULL categoryId matches no
        // row in the count and gets 0.
        override fun createQuery() = "UPDATE SeriesModel SET channelCountPerGroup = (SELECT COUNT(*) FROM SeriesModel AS s WHERE s.connectionId = SeriesModel.connectionId AND s.categoryId = SeriesModel.categoryId)"
    }

    /** Stores the series, then the category sizes. */
    suspend fun insertSeries(list: List<SeriesModel>) {
        // This transaction commits on its own, before the count update runs.
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction<Unit> { insertAdapter.insert(list) } })
        // The recount runs after the insert, so the counts include the new rows. If it fails, the
        // series stay stored with their old counts.
        CoroutinesRoom.execute(database, true, ChannelCountUpdateTransaction(this))
    }

    /** Stores [year], the release year that the show's details gave, on show [seriesId]. */
    suspend fun updateYear(connectionId: Long, seriesId: String?, year: String?) {
        // The WHERE needs both connectionId and seriesId, so a show that is not stored changes
        // nothing.
        database.write("UPDATE SeriesModel SET year = ? WHERE connectionId = ? AND seriesId = ?", year, connectionId, seriesId)
    }

    suspend fun deleteSeriesByConnection(connectionId: Long) {
        database.write("DELETE FROM SeriesModel WHERE connectionId = ?", connectionId)
    }

    /**
     * sortType must be the exact name of a PSSortOption constant, such as "AtoZ". Any other string
     * makes valueOf throw before a query runs.
     */
    suspend fun getSeriesSearchSorted(connectionId: Long, localProfileId: Long, name: String, isExcludeHidden: Boolean, sortType: String, limit: Int) =
        search(connectionId, localProfileId, name, excludeHidden = isExcludeHidden, sort = PSSortOption.valueOf(sortType), limit = limit)

    /**
     * RANDOM() replaces the sort, so repeated calls can return different rows and orders within
     * the limit.
     */
    suspend fun getSeriesSearchRandom(connectionId: Long, localProfileId: Long, name: String, isExcludeHidden: Boolean, limit: Int) =
        search(connectionId, localProfileId, name, excludeHidden = isExcludeHidden, limit = limit, random = true)

    /**
     * lastModified is cast to INTEGER and sorted newest first. A null name matches every non-null
     * name.
     */
    suspend fun getRecentlyAdded(limit: Int, connectionId: Long, localProfileId: Long, isExcludeHidden: Boolean) =
        search(connectionId, localProfileId, null, excludeHidden = isExcludeHidden, sort = PSSortOption.RECENTLY_ADDED, limit = limit)
}
