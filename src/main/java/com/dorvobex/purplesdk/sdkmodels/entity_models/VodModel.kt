/*
 * Room stores each movie a connection lists, and the cascading foreign key deletes it with its
 * ConnectionInfoModel row. The columns repeat the fields shared with the live and series tables
 * (category, count per group, default category index). They add the container extension and TMDB
 * fields.
 */
package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * A movie of a connection, as the panel lists it.
 */
@Entity(
    tableName = "VodModel",
    foreignKeys = [ForeignKey(
        entity = ConnectionInfoModel::class,
        parentColumns = arrayOf("uid"),
        childColumns = arrayOf("connectionId"),
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * streamId is text, so ids "7" and "07" are different values and ordering by streamId is textual;
 * year and rating5based behave the same way. connectionId must be set to an existing connection
 * uid before insert, since its default of 0 fails the foreign key.
 */
data class VodModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "num") var num: Long = 0,
    @ColumnInfo(name = "channelCountPerGroup") var channelCountPerGroup: Int = 0,
    @ColumnInfo(name = "defaultCategoryIndex") var defaultCategoryIndex: Int = 0,
    @ColumnInfo(name = "categoryId") var categoryId: String? = null,
    @ColumnInfo(name = "categoryName") var categoryName: String? = null,
    @ColumnInfo(name = "streamType") var streamType: String? = null,
    @ColumnInfo(name = "streamId") var streamId: String? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "streamIcon") var streamIcon: String? = null,
    @ColumnInfo(name = "year") var year: String? = null,
    @ColumnInfo(name = "rating") var rating: String? = null,
    @ColumnInfo(name = "rating5based") var rating5based: String? = null,
    @ColumnInfo(name = "added") var added: String? = null,
    @ColumnInfo(name = "customSid") var customSid: String? = null,
    @ColumnInfo(name = "containerExtension") var containerExtension: String? = null,
    @ColumnInfo(name = "directSource") var directSource: String? = null,
    @ColumnInfo(name = "userAgent") var userAgent: String? = null,
    @ColumnInfo(name = "isAdult") var isAdult: Boolean = false,
    @ColumnInfo(name = "tmdbId") var tmdbId: String? = null,
    @ColumnInfo(name = "tmdbLogo") var tmdbLogo: String? = null,
    @ColumnInfo(name = "tmdbBackdrop") var tmdbBackdrop: String? = null,
    @ColumnInfo(name = "genre") var genre: String? = null,
    @ColumnInfo(name = "releaseDate") var releaseDate: String? = null
)
