package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdknums.PSSortOption
import java.util.concurrent.Callable

/**
 * The list queries shared by the content DAOs (VOD, series, live): rows of [table] with the
 * profile's favourite, lock, hide and archive flags from UserDataManageModel (joined on [idColumn]),
 * filtered by name, category and favourites, and without hidden content or content of hidden
 * categories when asked. The sort options order by [recentColumn], [yearColumn] and [ratingColumn];
 * [archiveColumn], where the table has one, narrows to catch-up content.
 */
abstract class ContentDao<T>(
    @JvmField val database: PSDatabase,
    private val table: String,
    private val idColumn: String,
    private val recentColumn: String,
    private val yearColumn: String,
    private val ratingColumn: String,
    private val archiveColumn: String? = null
) {
    /** Maps the rows of a select made here. */
    protected abstract fun rows(statement: RoomSQLiteQuery): Callable<List<T>>

    /** Counts the rows of a count made here. */
    protected open fun counter(statement: RoomSQLiteQuery): Callable<Long> = Callable {
        androidx.room.util.query(database, statement, false, null).use { if (it.moveToFirst()) it.getLong(0) else 0L }.also { statement.release() }
    }

    private fun where(catchupOnly: Boolean) = "FROM $table AS c LEFT JOIN UserDataManageModel AS u ON u.connectionId = c.connectionId " +
        "AND u.contentId = c.$idColumn AND u.localProfileId = ?1 WHERE c.connectionId = ?2 AND c.name LIKE ?3 " +
        "AND (?4 IS NULL OR c.categoryId = ?4) AND (?5 = 0 OR u.favourite = 1) AND (?6 = 0 OR (COALESCE(u.hide, 0) = 0 " +
        "AND NOT EXISTS(SELECT 1 FROM UserDataManageModel AS h WHERE h.connectionId = c.connectionId AND h.localProfileId = ?1 " +
        "AND h.contentId = c.categoryId AND h.categoryId = c.categoryId AND h.hide = 1)))" +
        if (catchupOnly && archiveColumn != null) " AND c.$archiveColumn = '1'" else ""

    private fun order(sort: PSSortOption) = when (sort) {
        PSSortOption.DEFAULT -> "c.num"
        PSSortOption.RECENTLY_ADDED -> "CAST(c.$recentColumn AS INTEGER) DESC"
        PSSortOption.AtoZ -> "c.name COLLATE NOCASE ASC"
        PSSortOption.ZtoA -> "c.name COLLATE NOCASE DESC"
        PSSortOption.NEWEST_TO_OLDEST -> "c.$yearColumn DESC"
        PSSortOption.OLDEST_TO_NEWEST -> "c.$yearColumn ASC"
        PSSortOption.RATING -> "CAST(c.$ratingColumn AS REAL) DESC"
    }

    private fun args(connectionId: Long, localProfileId: Long, name: String?, categoryId: String?, favouritesOnly: Boolean, excludeHidden: Boolean) =
        arrayOf<Any?>(localProfileId, connectionId, "%${name.orEmpty()}%", categoryId, favouritesOnly, excludeHidden)

    /** One page ([limit] rows from [offset]; a negative limit means all) of the matching rows in [sort] order. */
    suspend fun search(
        connectionId: Long, localProfileId: Long, name: String?, categoryId: String? = null, favouritesOnly: Boolean = false,
        excludeHidden: Boolean = true, sort: PSSortOption = PSSortOption.DEFAULT, limit: Int = -1, offset: Int = 0,
        catchupOnly: Boolean = false, random: Boolean = false
    ): List<T> {
        val orderBy = if (random) "RANDOM()" else order(sort)
        val statement = RoomSQLiteQuery.acquire(
            "SELECT c.*, COALESCE(u.favourite, 0) AS favourite, COALESCE(u.lock, 0) AS lock, COALESCE(u.hide, 0) AS hidden, " +
                "COALESCE(u.archive, 0) AS archive ${where(catchupOnly)} ORDER BY $orderBy LIMIT ?7 OFFSET ?8", 8
        )
        statement.bindAll(*args(connectionId, localProfileId, name, categoryId, favouritesOnly, excludeHidden), limit, offset)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), rows(statement))
    }

    suspend fun count(
        connectionId: Long, localProfileId: Long, name: String?, categoryId: String? = null, favouritesOnly: Boolean = false, excludeHidden: Boolean = true
    ): Long {
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) ${where(false)}", 6)
        statement.bindAll(*args(connectionId, localProfileId, name, categoryId, favouritesOnly, excludeHidden))
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), counter(statement))
    }

    /** Whether the profile marked the item with id [contentId] a favourite. */
    suspend fun isFavourite(connectionId: Long, localProfileId: Long, contentId: String?): Boolean {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM UserDataManageModel WHERE connectionId = ? AND localProfileId = ? AND contentId = ? AND favourite = 1", 3
        )
        statement.bindAll(connectionId, localProfileId, contentId)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), counter(statement)) > 0
    }
}
