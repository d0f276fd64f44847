package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvobex.purplesdk.sdknums.PSConnectionType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType

/**
 * A stored playlist or panel login, parent row of every per-connection table. Enum columns
 * are stored by name.
 */
@Entity(tableName = "ConnectionInfoModel")
data class ConnectionInfoModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "playlistName") var playlistName: String? = null,
    @ColumnInfo(name = "type") var type: PSConnectionType = PSConnectionType.PLAYLIST,
    @ColumnInfo(name = "domainUrl") var domainUrl: String? = null,
    @ColumnInfo(name = "epgUrl") var epgUrl: String? = null,
    @ColumnInfo(name = "vodUrl") var vodUrl: String? = null,
    @ColumnInfo(name = "username") var username: String? = null,
    @ColumnInfo(name = "password") var password: String? = null,
    @ColumnInfo(name = "epgMode") var epgMode: String? = null,
    @ColumnInfo(name = "createdDate") var createdDate: Long = 0,
    @ColumnInfo(name = "lastLoginDate") var lastLoginDate: Long = 0,
    @ColumnInfo(name = "expireDate") var expireDate: Long = 0,
    @ColumnInfo(name = "epgOffset") var epgOffset: String? = null,
    @ColumnInfo(name = "group_channel_numbering") var groupChannelNumbering: String? = null,
    @ColumnInfo(name = "lastLogin") var lastLogin: Boolean = false,
    @ColumnInfo(name = "userAgent") var userAgent: String? = null,
    @ColumnInfo(name = "resolveBeforeDomain") var resolveBeforeDomain: String? = null,
    @ColumnInfo(name = "codeLoginData") var codeLoginData: String? = null,
    @ColumnInfo(name = "codeModeToken") var codeModeToken: String? = null,
    @ColumnInfo(name = "isDefaultLoginProfile") var isDefaultLoginProfile: Boolean = false,
    @ColumnInfo(name = "isMainProfile") var isMainProfile: Boolean = false,
    @ColumnInfo(name = "isSubProfile") var isSubProfile: Boolean = false,
    @ColumnInfo(name = "parentProfileId") var parentProfileId: Long = 0,
    @ColumnInfo(name = "subProfileId") var subProfileId: String? = null,
    @ColumnInfo(name = "subProfileName") var subProfileName: String? = null,
    @ColumnInfo(name = "isDefaultSubLoginProfile") var isDefaultSubLoginProfile: Boolean = false,
    @ColumnInfo(name = "lastSubProfileLogin") var lastSubProfileLogin: Boolean = false,
    @ColumnInfo(name = "subProfileIcName") var subProfileIcName: String? = null,
    @ColumnInfo(name = "deletedFromLocal") var deletedFromLocal: String? = null,
    @ColumnInfo(name = "isDeletedFromServer") var isDeletedFromServer: Boolean = false,
    @ColumnInfo(name = "loginType") var loginType: PSLoginType = PSLoginType.XSTREAM,
    @ColumnInfo(name = "playlistType") var playlistType: PSPlaylistType = PSPlaylistType.XSTREAM,
    @ColumnInfo(name = "loginCode") var loginCode: String? = null,
    @ColumnInfo(name = "playlistId") var playlistId: String? = null,
    @ColumnInfo(name = "profileColor") var profileColor: String? = null,
    @ColumnInfo(name = "userId") var userId: String? = null,
    @ColumnInfo(name = "userPlaylistType") var userPlaylistType: String = "",
    @ColumnInfo(name = "resellerCode") var resellerCode: String? = null,
    @ColumnInfo(name = "playlistStatus") var playlistStatus: Int = 1,
    @ColumnInfo(name = "multi_profile") var multiProfile: Boolean = false,
    @ColumnInfo(name = "isLocal") var isLocal: Boolean = false
)
