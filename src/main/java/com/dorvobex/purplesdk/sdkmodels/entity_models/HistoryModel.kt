package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One watched item of a profile, with the point to resume from.
 */
@Entity(tableName = "HistoryModel")
data class HistoryModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "profileId") var profileId: String? = null,
    @ColumnInfo(name = "localProfileId") var localProfileId: Long = 0,
    @ColumnInfo(name = "playlistId") var playlistId: String? = null,
    @ColumnInfo(name = "contentId") var contentId: String? = null,
    @ColumnInfo(name = "contentType") var contentType: String? = null,
    @ColumnInfo(name = "contentUrl") var contentUrl: String? = null,
    @ColumnInfo(name = "skipTime") var skipTime: String? = null,
    @ColumnInfo(name = "progress") var progress: Long? = null,
    @ColumnInfo(name = "timeStampAt") var timeStampAt: String? = null,
    @ColumnInfo(name = "historyId") var historyId: String? = null,
    @ColumnInfo(name = "season") var season: String? = null,
    @ColumnInfo(name = "episode") var episode: String? = null,
    @ColumnInfo(name = "contentImageUrl") var contentImageUrl: String? = null,
    @ColumnInfo(name = "lastWatchTime") var lastWatchTime: Long? = null
)
