/*
 * Room holds each series a connection lists in a table whose rows cascade away when their
 * ConnectionInfoModel row is deleted. A row describes the series as a whole: seriesId is its panel
 * id, and the class has no season or episode columns. The TMDB fields sit beside the panel's own
 * cover and backdrop.
 */
package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * A series of a connection, as the panel lists it.
 */
@Entity(
    tableName = "SeriesModel",
    foreignKeys = [ForeignKey(
        entity = ConnectionInfoModel::class,
        parentColumns = arrayOf("uid"),
        childColumns = arrayOf("connectionId"),
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * As in the other per-connection tables, uid 0 makes Room assign the key, and connectionId must
 * name a stored connection or the insert fails. Ratings, year and dates stay strings, so ORDER BY
 * compares text: "9.5" sorts after "10". A year left null sorts first in ascending order.
 */
data class SeriesModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "num") var num: Long = 0,
    @ColumnInfo(name = "channelCountPerGroup") var channelCountPerGroup: Int = 0,
    @ColumnInfo(name = "defaultCategoryIndex") var defaultCategoryIndex: Int = 0,
    @ColumnInfo(name = "categoryId") var categoryId: String? = null,
    @ColumnInfo(name = "categoryName") var categoryName: String? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "seriesId") var seriesId: String? = null,
    @ColumnInfo(name = "streamType") var streamType: String? = null,
    @ColumnInfo(name = "plot") var plot: String? = null,
    @ColumnInfo(name = "cast") var cast: String? = null,
    @ColumnInfo(name = "director") var director: String? = null,
    @ColumnInfo(name = "genre") var genre: String? = null,
    @ColumnInfo(name = "releaseDate") var releaseDate: String? = null,
    @ColumnInfo(name = "lastModified") var lastModified: String? = null,
    @ColumnInfo(name = "year") var year: String? = null,
    @ColumnInfo(name = "rating") var rating: String? = null,
    @ColumnInfo(name = "rating5based") var rating5based: String? = null,
    @ColumnInfo(name = "backdrop") var backdrop: String? = null,
    @ColumnInfo(name = "youtubeTrailer") var youtubeTrailer: String? = null,
    @ColumnInfo(name = "episodeRunTime") var episodeRunTime: String? = null,
    @ColumnInfo(name = "cover") var cover: String? = null,
    @ColumnInfo(name = "userAgent") var userAgent: String? = null,
    @ColumnInfo(name = "tmdbId") var tmdbId: String? = null,
    @ColumnInfo(name = "tmdbLogo") var tmdbLogo: String? = null,
    @ColumnInfo(name = "tmdbBackdrop") var tmdbBackdrop: String? = null
)
