/*
 * Gives live channels the shared ContentDao list, count and favourite queries and adds writes for
 * channel rows. The constructor arguments aim the shared SQL at LiveChannelModel: profile data
 * joins on streamId, the recently-added and year sorts both order by added, the rating sort orders
 * by num, and tvArchive marks catch-up channels. Inserts go through one insertion adapter inside a
 * transaction, and getRecentlyAddedChannels is a preset call to search.
 */
package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.read
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdknums.PSSortOption
import java.util.concurrent.Callable

/** Live channels of a connection (table LiveChannelModel): PSDatabase.liveChannelDao(), behind PurpleSDK.db.liveTv(). */
class EpgDao(database: PSDatabase) : ContentDao<LiveChannel>(database, "LiveChannelModel", "streamId", "added", "added", "num", "tvArchive") {
    /**
     * Supplies the Callable that turns the rows of search into a LiveChannel list.
     */
    override fun rows(statement: RoomSQLiteQuery) = LiveChannelListQuery(this, statement)

    override fun counter(statement: RoomSQLiteQuery) = FirstRowLongCallable(this, statement)

    /**
     * Built once per DAO. INSERT OR REPLACE with nullif turns a uid of 0 into a new row and lets a
     * channel with a stored uid overwrite that row.
     */
    private val insertAdapter = object : EntityInsertionAdapter<LiveChannelModel>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `LiveChannelModel` (`uid`,`connectionId`,`num`,`channelCountPerGroup`,`defaultCategoryIndex`,`countryCode`,`categoryId`,`categoryName`,`name`,`streamType`,`streamId`,`streamIcon`,`epgChannelId`,`userAgent`,`added`,`customSid`,`directSource`,`tvArchive`,`tvArchiveId`,`tvArchiveDuration`,`isAdult`,`channelArchive`,`linkM3u8`,`linkTS`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: LiveChannelModel) = with(entity) {
            statement.bindAll(uid, connectionId, num, channelCountPerGroup, defaultCategoryIndex, countryCode, categoryId, categoryName, name, streamType,
                streamId, streamIcon, epgChannelId, userAgent, added, customSid, directSource, tvArchive, tvArchiveId, tvArchiveDuration, isAdult,
                channelArchive, linkM3u8, linkTS)
        }
    }

    /** Stores the channels; one with the uid of a stored channel replaces it. */
    suspend fun replaceAll(channels: List<LiveChannelModel>) {
        // The true flag tells Room this is a write. runInTransaction makes the whole list commit
        // or roll back together, so a failure midway leaves none of these channels stored.
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction<Unit> { insertAdapter.insert(channels) } })
    }

    suspend fun deleteByConnection(connectionId: Long) {
        database.write("DELETE FROM LiveChannelModel WHERE connectionId = ?", connectionId)
    }

    /** The number of catch-up channels in the category. */
    suspend fun countArchive(categoryId: String?, connectionId: Long): Long = database.read(
        "SELECT COUNT(*) FROM LiveChannelModel WHERE categoryId = ? AND connectionId = ? AND tvArchive = '1'", categoryId, connectionId
    ) { if (it.moveToFirst()) it.getLong(0) else 0L }

    /**
     * search casts added to INTEGER and sorts descending. For example, "10" comes before "9",
     * where a text sort would put "9" first. A null name makes the LIKE pattern "%%", which
     * matches every non-null name. With isCatchup true only rows with tvArchive = '1' remain.
     */
    suspend fun getRecentlyAddedChannels(connectionId: Long, localProfileId: Long, isCatchup: Boolean, isExcludeHidden: Boolean, limit: Int) =
        search(connectionId, localProfileId, null, excludeHidden = isExcludeHidden, sort = PSSortOption.RECENTLY_ADDED, limit = limit, catchupOnly = isCatchup)
}
