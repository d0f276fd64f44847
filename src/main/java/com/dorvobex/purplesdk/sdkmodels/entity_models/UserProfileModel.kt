package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A profile of the media cloud, stored per connection; [id] is the cloud's _id.
 */
@Entity(tableName = "UserProfileModel")
data class UserProfileModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "_id") var id: String = "",
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "activateProfile") var activateProfile: Boolean = false,
    @ColumnInfo(name = "lastUsed") var lastUsed: String? = null,
    @ColumnInfo(name = "parentalPin") var parentalPin: String? = null,
    @ColumnInfo(name = "pin") var pin: String? = null,
    @ColumnInfo(name = "playlistId") var playlistId: String? = null,
    @ColumnInfo(name = "profileId") var profileId: String? = null,
    @ColumnInfo(name = "profileImage") var profileImage: String? = null,
    @ColumnInfo(name = "profileName") var profileName: String? = null,
    @ColumnInfo(name = "userId") var userId: String? = null,
    @ColumnInfo(name = "deviceId") var deviceId: String? = null,
    @ColumnInfo(name = "favorite_liveTv") var favoriteLiveTv: Boolean = false,
    @ColumnInfo(name = "favorite_movie") var favoriteMovie: Boolean = false,
    @ColumnInfo(name = "favorite_show") var favoriteShow: Boolean = false,
    @ColumnInfo(name = "history_liveTv") var historyLiveTv: Boolean = false,
    @ColumnInfo(name = "history_movie") var historyMovie: Boolean = false,
    @ColumnInfo(name = "history_show") var historyShow: Boolean = false
)
