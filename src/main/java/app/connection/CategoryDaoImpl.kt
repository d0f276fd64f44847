/*
 * Reads category lists for series, live channels and VOD from their content tables, and
 * CategoryModel rows by stream type, merging each with lock, hide and archive values from
 * UserDataManageModel; it also writes CategoryModel rows. Each read builds raw SQL and binds every
 * placeholder in the order it appears in the text. It then passes the statement to a query
 * callable run through CoroutinesRoom.execute with a cancellation signal. Writes go through the
 * SDK write extension or through callables that reuse the adapters held here, which is why the
 * database and adapters are public fields.
 */
package app.connection

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.withTransaction
import app.database.migration.EnumConverters
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSStreamType

class CategoryDaoImpl(
    database: PSDatabase
) : CategoryDao {

    val converter = EnumConverters()

    /**
     * Exposed as a plain field so the callables and HiddenUpdateTask can reach the database
     * directly, for example to open and end transactions.
     */
    @JvmField
    val database: RoomDatabase = database

    /**
     * Handed to the series and live-channel query callables together with their bound statements.
     */
    private val seriesDao = database.seriesDao()
    private val liveChannelDao = database.liveChannelDao()

    val insertAdapter = CategoryInsertAdapter(this, database)
    val deleteAdapter = CategoryDeleteAdapter(database)
    val updateAdapter = CategoryUpdateAdapter(database)
    /**
     * HiddenUpdateTask acquires and releases this adapter's statement and binds hidden,
     * connectionId, categoryId and the stream type name in that order, so the adapter's
     * placeholders must keep that order.
     */
    val hiddenUpdateAdapter = CategoryHiddenUpdateAdapter(database)

    override suspend fun getSeriesCategories(
        connectionId: Long,
        localProfileId: Long,
        categoryName: String?,
        sortType: String?,
        isUserLocked: Boolean
    ): List<Series> {
        // Returns one row per categoryId with channelCountPerGroup from a correlated count. lock
        // and hidden are forced to 1 when any UserDataManageModel row for that category, profile
        // and connection has lock = 1 or hide = 1; otherwise they take the joined row's value or
        // 0. When the isUserLocked placeholder is true, categories whose joined row has hide = 1
        // are dropped; when false, rows with hide 0, 1 or no joined row all pass. A null
        // categoryName makes every LIKE yield NULL, so the result is empty.
        val sql = "SELECT s.*, (SELECT COUNT(*) FROM SeriesModel WHERE connectionId = ? AND categoryId = s.categoryId AND s.categoryName LIKE ?) AS channelCountPerGroup, COALESCE(u.favourite, 0) AS favourite, CASE WHEN EXISTS(SELECT 1 FROM UserDataManageModel AS um WHERE um.categoryId = s.categoryId AND um.localProfileId = ? AND um.connectionId = ? AND s.connectionId = ? AND um.categoryId IS NOT NULL AND um.categoryId <> '' AND um.lock = 1) THEN 1 ELSE COALESCE(u.lock, 0) END AS lock, CASE WHEN EXISTS(SELECT 1 FROM UserDataManageModel AS um WHERE um.categoryId = s.categoryId AND um.localProfileId = ? AND um.connectionId = ? AND s.connectionId = ? AND um.categoryId IS NOT NULL AND um.categoryId <> '' AND um.hide = 1) THEN 1 ELSE COALESCE(u.hide, 0) END AS hidden, COALESCE(u.archive, 0) AS archive FROM SeriesModel AS s LEFT JOIN UserDataManageModel AS u ON s.connectionId = u.connectionId AND s.categoryId = u.contentId AND s.categoryId = u.categoryId AND u.localProfileId = ? WHERE s.connectionId = ? AND s.categoryName LIKE ? AND (CASE WHEN (?) THEN (u.hide = 0 OR u.hide IS NULL) ELSE u.hide = 1 OR u.hide = 0 OR u.hide IS NULL END) GROUP BY s.categoryId ORDER BY CASE WHEN (? == 'DEFAULT') THEN s.defaultCategoryIndex END, CASE WHEN (? == 'RECENTLY_ADDED') THEN s.lastModified END DESC, CASE WHEN (? == 'RELEASE_DATE') THEN s.year END DESC, CASE WHEN (? == 'AtoZ') THEN s.name END ASC, CASE WHEN (? == 'ZtoA') THEN s.name END DESC, CASE WHEN (? == 'RATING') THEN s.rating END DESC"
        // 18 must equal the number of ? in sql; adding a placeholder means raising it and
        // renumbering every bind below.
        val statement = RoomSQLiteQuery.acquire(sql, 18)
        // Index layout: 1 connectionId and 2 categoryName feed the count subquery. 3-5 and 6-8
        // feed the lock and hide EXISTS subqueries (profile, connection, connection), and 9 is the
        // join's profile. 10-11 feed the WHERE, 12 the hide filter, and 13-18 the six ORDER BY
        // cases.
        var _argIndex = 1
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 2
        if (categoryName == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, categoryName)
        }
        _argIndex = 3
        statement.bindLong(_argIndex, localProfileId)
        _argIndex = 4
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 5
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 6
        statement.bindLong(_argIndex, localProfileId)
        _argIndex = 7
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 8
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 9
        statement.bindLong(_argIndex, localProfileId)
        _argIndex = 10
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 11
        if (categoryName == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, categoryName)
        }
        _argIndex = 12
        // SQLite has no boolean type, so the flag is bound as 1 or 0 for the CASE WHEN (?) test.
        val _tmp: Int = if (isUserLocked) 1 else 0
        statement.bindLong(_argIndex, _tmp.toLong())
        // sortType is bound once per ORDER BY case, and only the case whose literal matches
        // returns a column; the others yield NULL for every row. With "RATING", cases 1-5 are all
        // NULL and rows come out by rating descending. An unknown or null sortType leaves no
        // effective sort key.
        _argIndex = 13
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 14
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 15
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 16
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 17
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 18
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        val cancellationSignal = createCancellationSignal()
        // false runs the query outside a transaction; the signal lets cancelling the coroutine
        // cancel the running query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, SeriesListQuery(seriesDao, statement))
    }

    override suspend fun getLiveCategories(
        connectionId: Long,
        localProfileId: Long,
        categoryName: String?,
        sortType: String?,
        isUserLocked: Boolean,
        isCatchUp: Boolean
    ): List<LiveChannel> {
        // Same shape as the series query plus a catch-up filter. When isCatchUp is true, only
        // channels with tvArchive '1' are counted and listed; otherwise '1' and '0' both qualify,
        // so a tvArchive of any other value or NULL is never included. Four sort keys are offered,
        // and RECENTLY_ADDED uses the added column.
        val sql = "SELECT l.*, (SELECT COUNT(*)  FROM LiveChannelModel WHERE connectionId = ? AND categoryId = l.categoryId AND categoryName LIKE ? AND (CASE WHEN (?) THEN tvArchive = '1' ELSE tvArchive = '1' OR tvArchive = '0' END)) AS channelCountPerGroup, COALESCE(u.favourite, 0) AS favourite, CASE WHEN EXISTS(SELECT 1 FROM UserDataManageModel AS um WHERE um.categoryId = l.categoryId AND um.localProfileId = ? AND um.connectionId = ? AND l.connectionId = ? AND um.categoryId IS NOT NULL AND um.categoryId <> '' AND um.lock = 1) THEN 1 ELSE COALESCE(u.lock, 0) END AS lock, CASE WHEN EXISTS(SELECT 1 FROM UserDataManageModel AS um WHERE um.categoryId = l.categoryId AND um.localProfileId = ? AND um.connectionId = ? AND l.connectionId = ? AND um.categoryId IS NOT NULL AND um.categoryId <> '' AND um.hide = 1) THEN 1 ELSE COALESCE(u.hide, 0) END AS hidden, COALESCE(u.archive, 0) AS archive FROM LiveChannelModel AS l LEFT JOIN UserDataManageModel AS u ON l.connectionId = u.connectionId AND l.categoryId = u.contentId AND l.categoryId = u.categoryId AND u.localProfileId = ? WHERE l.connectionId = ? AND l.categoryName LIKE ? AND (CASE WHEN (?) THEN l.tvArchive = '1' ELSE l.tvArchive = '1' OR l.tvArchive = '0' END) AND (CASE WHEN (?) THEN (u.hide = 0 OR u.hide IS NULL) ELSE u.hide = 1 OR u.hide = 0 OR u.hide IS NULL END) GROUP BY l.categoryId ORDER BY CASE WHEN (? == 'DEFAULT') THEN l.defaultCategoryIndex END, CASE WHEN (? == 'RECENTLY_ADDED') THEN l.added END DESC, CASE WHEN (? == 'AtoZ') THEN l.name END ASC, CASE WHEN (? == 'ZtoA') THEN l.name END DESC"
        val statement = RoomSQLiteQuery.acquire(sql, 18)
        // This layout differs from the series and VOD methods. 3 is isCatchUp inside the count
        // subquery, 4-6 and 7-9 are the EXISTS subqueries, 10 is the join's profile and 11-12 are
        // the WHERE. 13 is isCatchUp again, 14 is isUserLocked and 15-18 are the four sort cases.
        var _argIndex = 1
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 2
        if (categoryName == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, categoryName)
        }
        _argIndex = 3
        // isCatchUp is bound here and again at index 13, so the per-group count and the listed
        // rows apply the same catch-up rule.
        val _tmp: Int = if (isCatchUp) 1 else 0
        statement.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 4
        statement.bindLong(_argIndex, localProfileId)
        _argIndex = 5
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 6
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 7
        statement.bindLong(_argIndex, localProfileId)
        _argIndex = 8
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 9
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 10
        statement.bindLong(_argIndex, localProfileId)
        _argIndex = 11
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 12
        if (categoryName == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, categoryName)
        }
        _argIndex = 13
        val _tmp_1: Int = if (isCatchUp) 1 else 0
        statement.bindLong(_argIndex, _tmp_1.toLong())
        _argIndex = 14
        val _tmp_2: Int = if (isUserLocked) 1 else 0
        statement.bindLong(_argIndex, _tmp_2.toLong())
        _argIndex = 15
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 16
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 17
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 18
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        val cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, cancellationSignal, LiveChannelListQuery(liveChannelDao, statement))
    }

    override suspend fun fetchCategoriesByType(
        connectionId: Long,
        streamType: PSStreamType,
        isUserLocked: Boolean,
        sortType: String?,
        isCatchUp: Boolean
    ): List<CategoryModel> {
        // Reads CategoryModel rows for one connection and stream type. lock, hidden and archive
        // default to 0 when no UserDataManageModel row joins. isCatchUp restricts rows by
        // isCatchupCategory, and isUserLocked filters on hide exactly as in the content queries.
        val sql = """
            |SELECT c.*,
            |COALESCE(u.lock, 0) AS lock,
            |COALESCE(u.hide, 0) AS hidden,
            |COALESCE(u.archive, 0) AS archive
            |FROM CategoryModel AS c
            |LEFT JOIN UserDataManageModel As u ON c.connectionId = u.connectionId AND c.categoryId = u.contentId AND c.categoryId = u.categoryId
            |WHERE c.connectionId = ?
            |AND c.streamType = ?
            |AND (CASE WHEN (?) THEN c.isCatchupCategory = '1' ELSE c.isCatchupCategory = '1' OR c.isCatchupCategory = '0' END)
            |AND (CASE WHEN (?) THEN (u.hide = 0 OR u.hide IS NULL) ELSE u.hide = 1 OR u.hide = 0 OR u.hide IS NULL END)
            |ORDER BY CASE WHEN (? == 'DEFAULT') THEN c.categoryIndex END, CASE WHEN (? == 'AtoZ') THEN c.categoryName END ASC, CASE WHEN (? == 'ZtoA') THEN c.categoryName END DESC
    """.trimMargin()
        // Seven placeholders: connectionId, the stream type name, isCatchUp, isUserLocked, then
        // sortType for DEFAULT (categoryIndex), AtoZ and ZtoA (categoryName).
        val statement = RoomSQLiteQuery.acquire(sql, 7)
        var _argIndex = 1
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 2
        // The enum is compared by its name text, so rows match only if the streamType column holds
        // that same text; renaming an enum constant changes the bound value.
        val _tmp: String? = streamType.name
        if (_tmp == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmp)
        }
        _argIndex = 3
        val _tmp_1: Int = if (isCatchUp) 1 else 0
        statement.bindLong(_argIndex, _tmp_1.toLong())
        _argIndex = 4
        val _tmp_2: Int = if (isUserLocked) 1 else 0
        statement.bindLong(_argIndex, _tmp_2.toLong())
        _argIndex = 5
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 6
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 7
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        val cancellationSignal = createCancellationSignal()
        // Row mapping is done by CategoriesByTypeCallable, which receives this DAO and the bound
        // statement.
        return CoroutinesRoom.execute(database, false, cancellationSignal, CategoriesByTypeCallable(this, statement))
    }

    /**
     * Whichever path replaceAll takes, insert or clear, runs inside one suspending Room
     * transaction and commits or rolls back as a unit.
     */
    override suspend fun replaceAllInTransaction(categories: List<CategoryModel>?) {
        database.withTransaction {
            replaceAll(categories)
        }
    }

    override fun isCategoryHidden(connectionId: Long, categoryId: String?): Boolean {
        // Returns true only when a CategoryModel row exists for the connection and category and
        // its joined UserDataManageModel row has hide = 1. A missing category gives no row, and a
        // missing user row gives NULL and thus 0; both end as false. LIMIT 1 means only the first
        // matching row is read.
        val sql = "SELECT CASE WHEN u.hide = 1 THEN 1 ELSE 0 END AS hidden FROM CategoryModel AS c LEFT JOIN UserDataManageModel AS u ON c.connectionId = u.connectionId AND c.categoryId = u.contentId AND c.categoryId = u.categoryId WHERE c.connectionId = ? AND c.categoryId = ? LIMIT 1"
        val statement = RoomSQLiteQuery.acquire(sql, 2)
        var _argIndex = 1
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 2
        if (categoryId == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, categoryId)
        }
        // Room's check that this blocking call is not being made from within a suspending
        // transaction; it throws there instead of running the query.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement, false, null)
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0
        } finally {
            // Runs even if reading throws, so the cursor is closed and the statement goes back to
            // RoomSQLiteQuery's pool.
            cursor.close()
            statement.release()
        }
    }

    override suspend fun getVodCategories(
        connectionId: Long,
        localProfileId: Long,
        categoryName: String?,
        sortType: String?,
        isUserLocked: Boolean
    ): List<Vod> {
        // Mirrors the series query over VodModel, with the same filters and six sort keys;
        // RECENTLY_ADDED sorts by added instead of lastModified.
        val sql = "SELECT v.*, (SELECT COUNT(*) FROM VodModel WHERE connectionId = ? AND categoryId = v.categoryId AND v.categoryName LIKE ?) AS channelCountPerGroup, COALESCE(u.favourite, 0) AS favourite, CASE WHEN EXISTS(SELECT 1 FROM UserDataManageModel AS um WHERE um.categoryId = v.categoryId AND um.localProfileId = ? AND um.connectionId = ? AND v.connectionId = ? AND um.categoryId IS NOT NULL AND um.categoryId <> '' AND um.lock = 1) THEN 1 ELSE COALESCE(u.lock, 0) END AS lock, CASE WHEN EXISTS(SELECT 1 FROM UserDataManageModel AS um WHERE um.categoryId = v.categoryId AND um.localProfileId = ? AND um.connectionId = ? AND v.connectionId = ? AND um.categoryId IS NOT NULL AND um.categoryId <> '' AND um.hide = 1) THEN 1 ELSE COALESCE(u.hide, 0) END AS hidden, COALESCE(u.archive, 0) AS archive FROM VodModel AS v LEFT JOIN UserDataManageModel AS u ON v.connectionId = u.connectionId AND v.categoryId = u.contentId AND v.categoryId = u.categoryId AND u.localProfileId = ? WHERE v.connectionId = ? AND v.categoryName LIKE ? AND (CASE WHEN (?) THEN (u.hide = 0 OR u.hide IS NULL) ELSE u.hide = 1 OR u.hide = 0 OR u.hide IS NULL END) GROUP BY v.categoryId ORDER BY CASE WHEN (? == 'DEFAULT') THEN v.defaultCategoryIndex END, CASE WHEN (? == 'RECENTLY_ADDED') THEN v.added END DESC, CASE WHEN (? == 'RELEASE_DATE') THEN v.year END DESC, CASE WHEN (? == 'AtoZ') THEN v.name END ASC, CASE WHEN (? == 'ZtoA') THEN v.name END DESC, CASE WHEN (? == 'RATING') THEN v.rating END DESC"
        // The binds below use the same index layout as getSeriesCategories, and the 18 must still
        // match the ? count in this sql.
        val statement = RoomSQLiteQuery.acquire(sql, 18)
        var _argIndex = 1
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 2
        if (categoryName == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, categoryName)
        }
        _argIndex = 3
        statement.bindLong(_argIndex, localProfileId)
        _argIndex = 4
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 5
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 6
        statement.bindLong(_argIndex, localProfileId)
        _argIndex = 7
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 8
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 9
        statement.bindLong(_argIndex, localProfileId)
        _argIndex = 10
        statement.bindLong(_argIndex, connectionId)
        _argIndex = 11
        if (categoryName == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, categoryName)
        }
        _argIndex = 12
        val _tmp: Int = if (isUserLocked) 1 else 0
        statement.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 13
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 14
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 15
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 16
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 17
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        _argIndex = 18
        if (sortType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, sortType)
        }
        val cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, cancellationSignal, VodListQuery(this, statement))
    }

    override suspend fun clearCategories(connectionId: Long, streamType: PSStreamType) {
        // Removes every category of one stream type for a connection; the arguments follow the
        // placeholder order.
        database.write("DELETE FROM CategoryModel WHERE connectionId = ? AND streamType = ?", connectionId, streamType)
    }

    override suspend fun updateArchiveFlag(isCatchup: Boolean, connectionId: Long, categoryId: String?, streamType: PSStreamType) {
        // Sets isCatchupCategory for one category, the column fetchCategoriesByType filters on
        // when isCatchUp is true.
        database.write(
            "UPDATE CategoryModel SET isCatchupCategory = ? WHERE connectionId = ? AND categoryId = ? AND streamType = ?",
            isCatchup, connectionId, categoryId, streamType
        )
    }

    /**
     * A non-empty list goes to InsertCategoriesCallable and returns early; null or empty runs
     * ClearCategoriesCallable instead. Both run with inTransaction = true, so each callable
     * commits or fails as a whole.
     */
    override suspend fun replaceAll(categories: List<CategoryModel>?) {
        if (!categories.isNullOrEmpty()) {
            CoroutinesRoom.execute(database, true, InsertCategoriesCallable(this, categories))
            return
        }
        CoroutinesRoom.execute(database, true, ClearCategoriesCallable(this))
    }
}
