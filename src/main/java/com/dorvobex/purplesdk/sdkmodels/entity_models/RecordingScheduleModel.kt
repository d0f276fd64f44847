package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A local recording scheduled on a channel; times are epoch milliseconds.
 */
@Entity(tableName = "RecordingScheduleModel")
data class RecordingScheduleModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Int = 0,
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "showName") var showName: String? = null,
    @ColumnInfo(name = "channelName") var channelName: String? = null,
    @ColumnInfo(name = "startTime") var startTime: Long = 0,
    @ColumnInfo(name = "endTime") var endTime: Long = 0,
    @ColumnInfo(name = "status") var status: String? = null,
    @ColumnInfo(name = "url") var url: String? = null,
    @ColumnInfo(name = "pkgName") var pkgName: String? = null,
    @ColumnInfo(name = "recordPath") var recordPath: String? = null,
    @ColumnInfo(name = "serviceNumber") var serviceNumber: String? = null
)
