/*
 * Room stores a flattened copy of a live channel plus one programme in its own table, linked to
 * the connection by a cascading foreign key. channelUid holds a LiveChannelModel uid but has no
 * foreign key. Deleting that channel alone therefore leaves these rows in place; only removing the
 * connection clears them. Each row also carries profileId and localProfileId.
 */
package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * A live channel with the programme picked for it, kept for the schedule and catch-up lists.
 */
@Entity(
    tableName = "LiveChannelModelForSc",
    foreignKeys = [ForeignKey(
        entity = ConnectionInfoModel::class,
        parentColumns = arrayOf("uid"),
        childColumns = arrayOf("connectionId"),
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * Unlike LiveChannelModel, this row copies the programme columns in, so startTime and endTime are
 * Longs that SQL compares numerically. status defaults to an empty string rather than null, so a
 * query testing status IS NULL finds none of the rows that kept the default.
 */
data class LiveChannelModelForSc(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "channelUid") var channelUid: Long = 0,
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "profileId") var profileId: String? = null,
    @ColumnInfo(name = "localProfileId") var localProfileId: Long = 0,
    @ColumnInfo(name = "categoryId") var categoryId: String? = null,
    @ColumnInfo(name = "channelCountPerGroup") var channelCountPerGroup: Int = 0,
    @ColumnInfo(name = "categoryName") var categoryName: String? = null,
    @ColumnInfo(name = "num") var num: Long = 0,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "streamType") var streamType: String? = null,
    @ColumnInfo(name = "streamId") var streamId: String? = null,
    @ColumnInfo(name = "streamIcon") var streamIcon: String? = null,
    @ColumnInfo(name = "epgChannelId") var epgChannelId: String? = null,
    @ColumnInfo(name = "userAgent") var userAgent: String? = null,
    @ColumnInfo(name = "added") var added: String? = null,
    @ColumnInfo(name = "customSid") var customSid: String? = null,
    @ColumnInfo(name = "tvArchive") var tvArchive: String? = null,
    @ColumnInfo(name = "directSource") var directSource: String? = null,
    @ColumnInfo(name = "tvArchiveDuration") var tvArchiveDuration: String? = null,
    @ColumnInfo(name = "defaultCategoryIndex") var defaultCategoryIndex: Int = 0,
    @ColumnInfo(name = "channelArchive") var channelArchive: Boolean = false,
    @ColumnInfo(name = "programmeTitle") var programmeTitle: String? = null,
    @ColumnInfo(name = "programmeDesc") var programmeDesc: String? = null,
    @ColumnInfo(name = "startTime") var startTime: Long = 0,
    @ColumnInfo(name = "endTime") var endTime: Long = 0,
    @ColumnInfo(name = "status") var status: String = ""
)
