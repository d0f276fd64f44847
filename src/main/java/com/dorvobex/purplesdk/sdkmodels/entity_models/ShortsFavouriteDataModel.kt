package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows one row per shortUID, localProfileId and connectionId triple, so
 * inserting the same triple again fails unless the insert ignores or replaces conflicts.
 */
@Entity(
    tableName = "ShortsFavouriteDataModel",
    indices = [Index(value = ["shortUID", "localProfileId", "connectionId"], unique = true)]
)
data class ShortsFavouriteDataModel(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0,

    @ColumnInfo(name = "connectionId")
    var connectionId: Long = 0,

    @ColumnInfo(name = "playlistId")
    var playlistId: String? = null,

    @ColumnInfo(name = "profileId")
    var profileId: String? = null,

    @ColumnInfo(name = "localProfileId")
    var localProfileId: Long = 0,

    @ColumnInfo(name = "shortUID")
    var shortUID: Long = 0

)
