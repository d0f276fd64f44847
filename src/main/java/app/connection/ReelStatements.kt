package app.connection

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkmodels.entity_models.ReelModel

/** The reel DAO (resume points, table ReelModel) as PSDatabase.purpleDao() hands it out; ConnectionContentDao implements it. */
interface FlowMapper

/** The rows of one profile (and one episode) of a content: the WHERE of the reel updates. */
private const val REEL_ITEM = "connectionId = ? AND contentId = ? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND (? IS NULL AND season IS NULL OR season = ?) AND (? IS NULL AND episode IS NULL OR episode = ?)"
private const val REEL_PROFILE = "connectionId = ? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?)"

/** Stores a reel; one with the uid of a stored reel replaces it. */
class ConnectionInsertStatement(database: RoomDatabase) : EntityInsertionAdapter<ReelModel>(database) {
    override fun createQuery() = "INSERT OR REPLACE INTO `ReelModel` (`uid`,`connectionId`,`playlistId`,`profileId`,`localProfileId`,`contentType`,`contentId`,`season`,`episode`,`contentUrl`,`categoryId`,`categoryType`,`posterUrl`,`name`,`epName`,`epPlot`,`epPoster`,`plot`,`contentExtension`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    override fun bind(statement: SupportSQLiteStatement, entity: ReelModel) = with(entity) {
        statement.bindAll(uid, connectionId, playlistId, profileId, localProfileId, contentType, contentId, season, episode, contentUrl, categoryId,
            categoryType, posterUrl, name, epName, epPlot, epPoster, plot, contentExtension, startTime, endTime)
    }
}

/** Deletes the reel with the bound uid (DeleteByUidCallable). */
class LiveChannelScInsertStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM ReelModel WHERE uid = ?"
}

/** Sets the start time of a content's reel: time, then the REEL_ITEM arguments. */
class SeriesInsertStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "UPDATE ReelModel SET startTime = ? WHERE $REEL_ITEM"
}

/** Sets the end time of a content's reel, like SeriesInsertStatement. */
class VodInsertStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "UPDATE ReelModel SET endTime = ? WHERE $REEL_ITEM"
}

/** Deletes a profile's reels of one content type. */
class VodDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM ReelModel WHERE $REEL_PROFILE AND contentType = ?"
}

/** Deletes all reels of a profile. */
class ScheduleInsertStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM ReelModel WHERE $REEL_PROFILE"
}
