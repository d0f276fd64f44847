package app.connection

import androidx.room.RoomSQLiteQuery
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdknums.PSSortOption

/** Live channels of a connection (table LiveChannelModel): PSDatabase.liveChannelDao(), behind PurpleSDK.db.liveTv(). */
class EpgDao(database: PSDatabase) : ContentDao<LiveChannel>(database, "LiveChannelModel", "streamId", "added", "added", "num", "tvArchive") {
    override fun rows(statement: RoomSQLiteQuery) = LiveChannelListQuery(this, statement)

    override fun counter(statement: RoomSQLiteQuery) = FirstRowLongCallable(this, statement)

    suspend fun getRecentlyAddedChannels(connectionId: Long, localProfileId: Long, isCatchup: Boolean, isExcludeHidden: Boolean, limit: Int) =
        search(connectionId, localProfileId, null, excludeHidden = isExcludeHidden, sort = PSSortOption.RECENTLY_ADDED, limit = limit, catchupOnly = isCatchup)
}
