/*
 * Room maps this class to one table whose columns come from both the constructor and the body
 * properties. Only constructor properties take part in a data class's equals, hashCode, toString
 * and copy. So two rows with the same cloud fields compare equal whatever their uid or download
 * state, and copy() returns the body fields at their defaults.
 */
package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A recording of the recording cloud and the state of its download to this device. The
 * constructor takes what the cloud describes; the download state lives in the body.
 */
@Entity(tableName = "CloudRecordModel")
data class CloudRecordModel(
    @ColumnInfo(name = "programName") var programName: String? = null,
    @ColumnInfo(name = "channelName") var channelName: String? = null,
    @ColumnInfo(name = "uniqueId") var uniqueId: String? = null,
    @ColumnInfo(name = "streamUrl") var streamUrl: String? = null,
    @ColumnInfo(name = "fileSize") var fileSize: Long = 0,
    @ColumnInfo(name = "startTime") var startTime: String? = null,
    @ColumnInfo(name = "endTime") var endTime: String? = null,
    @ColumnInfo(name = "downloadUrl") var downloadUrl: String? = null
) {
    /**
     * A uid of 0 lets Room assign the key on insert; copy() resets it to 0, so an update made
     * through a copy matches no stored row.
     */
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0
    @ColumnInfo(name = "connectionId") var connectionId: Long? = null
    @ColumnInfo(name = "localProfileId") var localProfileId: Long = 0
    @ColumnInfo(name = "profileId") var profileId: String? = null
    @ColumnInfo(name = "id") var id: String? = null
    @ColumnInfo(name = "userId") var userId: String? = null
    @ColumnInfo(name = "outputUrl") var outputUrl: String? = null
    @ColumnInfo(name = "status") var status: String? = null
    @ColumnInfo(name = "channelId") var channelId: String? = null
    @ColumnInfo(name = "fileExists") var fileExists: Boolean = false
    @ColumnInfo(name = "downloadStatus") var downloadStatus: String? = null
    @ColumnInfo(name = "progress") var progress: Int = 0
    /**
     * The Kotlin name differs from its column, downloadPath, which SQL queries must use instead of
     * path.
     */
    @ColumnInfo(name = "downloadPath") var path: String? = null
    @ColumnInfo(name = "__v") var version: Float = 0f
}
