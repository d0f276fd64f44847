package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A reel (short preview) of a content item, with where it stands in the item.
 */
@Entity(tableName = "ReelModel")
data class ReelModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "playlistId") var playlistId: String? = null,
    @ColumnInfo(name = "profileId") var profileId: String? = null,
    @ColumnInfo(name = "localProfileId") var localProfileId: Long = 0,
    @ColumnInfo(name = "contentType") var contentType: String? = null,
    @ColumnInfo(name = "contentId") var contentId: String? = null,
    @ColumnInfo(name = "season") var season: String? = null,
    @ColumnInfo(name = "episode") var episode: String? = null,
    @ColumnInfo(name = "contentUrl") var contentUrl: String? = null,
    @ColumnInfo(name = "categoryId") var categoryId: String? = null,
    @ColumnInfo(name = "categoryType") var categoryType: String? = null,
    @ColumnInfo(name = "posterUrl") var posterUrl: String? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "epName") var epName: String? = null,
    @ColumnInfo(name = "epPlot") var epPlot: String? = null,
    @ColumnInfo(name = "epPoster") var epPoster: String? = null,
    @ColumnInfo(name = "plot") var plot: String? = null,
    @ColumnInfo(name = "contentExtension") var contentExtension: String? = null,
    @ColumnInfo(name = "startTime") var startTime: String? = null,
    @ColumnInfo(name = "endTime") var endTime: String? = null
)
