/*
 * Room stores guide programmes in a table whose connectionId must match the uid of an existing
 * ConnectionInfoModel row. Deleting that connection also deletes its programmes through the
 * cascade.
 */
package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * One programme of the guide; times are epoch milliseconds.
 */
@Entity(
    tableName = "EPGModelDescription",
    foreignKeys = [ForeignKey(
        entity = ConnectionInfoModel::class,
        parentColumns = arrayOf("uid"),
        childColumns = arrayOf("connectionId"),
        onDelete = ForeignKey.CASCADE
    )]
)
data class EPGModelDescription(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "epgChannelId") var epgChannelId: String? = null,
    @ColumnInfo(name = "programmeDate") var programmeDate: String? = null,
    @ColumnInfo(name = "startTime") var startTime: Long = 0,
    @ColumnInfo(name = "endTime") var endTime: Long = 0,
    @ColumnInfo(name = "programmeTitle") var programmeTitle: String? = null,
    @ColumnInfo(name = "programmeDesc") var programmeDesc: String? = null
)
