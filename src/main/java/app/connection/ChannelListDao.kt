/*
 * Stores and reads the movie rows of the VodModel table. The shared listing and search come from
 * ContentDao, which receives the table name and the streamId, added, year and rating column names.
 * rows() supplies VodRecordListQuery to map results to Vod objects. This class adds a bulk insert,
 * deletion by connection, a year update and a recently-added shortcut built on search.
 */
package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.runIn
import com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSSortOption
import java.util.concurrent.Callable

/** Movies of a connection (table VodModel): PSDatabase.channelListDao(), behind PurpleSDK.db.vod(). */
class ChannelListDao(database: PSDatabase) : ContentDao<Vod>(database, "VodModel", "streamId", "added", "year", "rating") {
    /**
     * Wraps a prepared query in the callable that maps its rows to movies.
     */
    override fun rows(statement: RoomSQLiteQuery) = VodRecordListQuery(this, statement)

    /** A movie replaces the stored one with the same uid. */
    @JvmField
    val channelListInsertAdapter = object : EntityInsertionAdapter<VodModel>(database) {
        // 25 columns, with a uid of 0 bound as NULL and any conflicting row replaced. The bindAll
        // order below must match this list.
        override fun createQuery() = "INSERT OR REPLACE INTO `VodModel` (`uid`,`connectionId`,`num`,`channelCountPerGroup`,`defaultCategoryIndex`,`categoryId`,`categoryName`,`streamType`,`streamId`,`name`,`streamIcon`,`year`,`rating`,`rating5based`,`added`,`customSid`,`containerExtension`,`directSource`,`userAgent`,`isAdult`,`tmdbId`,`tmdbLogo`,`tmdbBackdrop`,`genre`,`releaseDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: VodModel) = with(entity) {
            statement.bindAll(uid, connectionId, num, channelCountPerGroup, defaultCategoryIndex, categoryId, categoryName, streamType, streamId, name,
                streamIcon, year, rating, rating5based, added, customSid, containerExtension, directSource, userAgent, isAdult, tmdbId, tmdbLogo,
                tmdbBackdrop, genre, releaseDate)
        }
    }
    /**
     * Created once per DAO and reused by every deleteByConnection call.
     */
    private val deleteByConnectionStatement = DeleteVodByConnectionStatement(database)

    suspend fun insertAll(list: List<VodModel>) {
        // The insert task gets an ArrayList copy of the list, and the true flag runs it in a
        // transaction.
        CoroutinesRoom.execute(database, true, ChannelListInsertTask(this, ArrayList(list)))
    }

    suspend fun deleteByConnection(connectionId: Long) {
        // Runs the shared delete with connectionId through Room's executor, with the transaction
        // flag set.
        CoroutinesRoom.execute(database, true, Callable { deleteByConnectionStatement.runIn(database, connectionId) })
    }

    /** Stores [year], the release year that the movie's details gave, on movie [streamId]. */
    suspend fun updateYear(connectionId: Long, streamId: String?, year: String?) {
        // Unlike the delete, a new statement object is built on each call and passed year,
        // connectionId and streamId.
        CoroutinesRoom.execute(database, true, Callable { VodYearUpdateStatement(database).runIn(database, year, connectionId, streamId) })
    }

    /**
     * Passes null as the third search argument and sorts by RECENTLY_ADDED. The result is capped
     * at limit rows, and hidden rows are dropped only when isExcludeHidden is true.
     */
    suspend fun getRecentlyAdded(limit: Int, connectionId: Long, localProfileId: Long, isExcludeHidden: Boolean) =
        search(connectionId, localProfileId, null, excludeHidden = isExcludeHidden, sort = PSSortOption.RECENTLY_ADDED, limit = limit)
}
