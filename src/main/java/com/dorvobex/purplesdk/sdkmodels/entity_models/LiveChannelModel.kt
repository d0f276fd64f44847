/*
 * Room keeps each live channel of a connection in a table tied to that connection by a cascading
 * foreign key, so removing a ConnectionInfoModel row removes its channels. The same class is
 * embedded whole in LiveChannelWithEpgModel, so its column names are also the names a joined query
 * must return. Renaming a column here changes what such queries have to select.
 */
package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * A live channel of a connection, as the panel lists it.
 */
@Entity(
    tableName = "LiveChannelModel",
    foreignKeys = [ForeignKey(
        entity = ConnectionInfoModel::class,
        parentColumns = arrayOf("uid"),
        childColumns = arrayOf("connectionId"),
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * uid 0 asks Room to assign a new key, and connectionId must name a stored connection, since its
 * default of 0 fails the foreign key. Stream ids, archive fields and added stay strings, so
 * sorting them in SQL is textual: a streamId of "10" sorts before "9".
 */
data class LiveChannelModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "num") var num: Long = 0,
    @ColumnInfo(name = "channelCountPerGroup") var channelCountPerGroup: Int = 0,
    @ColumnInfo(name = "defaultCategoryIndex") var defaultCategoryIndex: Int = 0,
    @ColumnInfo(name = "countryCode") var countryCode: String? = null,
    @ColumnInfo(name = "categoryId") var categoryId: String? = null,
    @ColumnInfo(name = "categoryName") var categoryName: String? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "streamType") var streamType: String? = null,
    @ColumnInfo(name = "streamId") var streamId: String? = null,
    @ColumnInfo(name = "streamIcon") var streamIcon: String? = null,
    @ColumnInfo(name = "epgChannelId") var epgChannelId: String? = null,
    @ColumnInfo(name = "userAgent") var userAgent: String? = null,
    @ColumnInfo(name = "added") var added: String? = null,
    @ColumnInfo(name = "customSid") var customSid: String? = null,
    @ColumnInfo(name = "directSource") var directSource: String? = null,
    @ColumnInfo(name = "tvArchive") var tvArchive: String? = null,
    @ColumnInfo(name = "tvArchiveId") var tvArchiveId: String? = null,
    @ColumnInfo(name = "tvArchiveDuration") var tvArchiveDuration: String? = null,
    @ColumnInfo(name = "isAdult") var isAdult: Boolean = false,
    @ColumnInfo(name = "channelArchive") var channelArchive: Boolean = false,
    @ColumnInfo(name = "linkM3u8") var linkM3u8: String? = null,
    @ColumnInfo(name = "linkTS") var linkTS: String? = null
)
