package app.connection

import androidx.room.RoomSQLiteQuery
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSSortOption

/** Movies of a connection (table VodModel): PSDatabase.channelListDao(), behind PurpleSDK.db.vod(). */
class ChannelListDao(database: PSDatabase) : ContentDao<Vod>(database, "VodModel", "streamId", "added", "year", "rating") {
    override fun rows(statement: RoomSQLiteQuery) = VodRecordListQuery(this, statement)

    suspend fun getRecentlyAdded(limit: Int, connectionId: Long, localProfileId: Long, isExcludeHidden: Boolean) =
        search(connectionId, localProfileId, null, excludeHidden = isExcludeHidden, sort = PSSortOption.RECENTLY_ADDED, limit = limit)
}
