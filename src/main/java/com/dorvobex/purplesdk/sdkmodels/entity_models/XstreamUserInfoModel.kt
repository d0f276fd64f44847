/*
 * Room stores the account and server details of an Xtream login in a table tied to its connection.
 * Deleting the ConnectionInfoModel row deletes this row through the cascade. Every value,
 * including ports, counts and the expiry, is kept as a nullable string.
 */
package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The panel account behind an Xtream connection (user_info and server_info of the login reply).
 */
@Entity(
    tableName = "XstreamUserInfoModel",
    foreignKeys = [ForeignKey(
        entity = ConnectionInfoModel::class,
        parentColumns = arrayOf("uid"),
        childColumns = arrayOf("connectionId"),
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * uid and connectionId are nullable Longs. A null uid lets Room generate the key. SQLite does not
 * enforce a foreign key whose child column is null, so a null connectionId passes the check, and
 * such a row never cascades.
 */
data class XstreamUserInfoModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long? = null,
    @ColumnInfo(name = "connectionId") var connectionId: Long? = null,
    @ColumnInfo(name = "username") var username: String? = null,
    @ColumnInfo(name = "password") var password: String? = null,
    @ColumnInfo(name = "accountStatus") var accountStatus: String? = null,
    @ColumnInfo(name = "expiryDate") var expiryDate: String? = null,
    @ColumnInfo(name = "setIsTrial") var setIsTrial: String? = null,
    @ColumnInfo(name = "activeConnection") var activeConnection: String? = null,
    @ColumnInfo(name = "createdAt") var createdAt: String? = null,
    @ColumnInfo(name = "maxConnection") var maxConnection: String? = null,
    @ColumnInfo(name = "timezone") var timezone: String? = null,
    @ColumnInfo(name = "port") var port: String? = null,
    @ColumnInfo(name = "httpsPort") var httpsPort: String? = null,
    @ColumnInfo(name = "serverProtocol") var serverProtocol: String? = null,
    @ColumnInfo(name = "rtmpPort") var rtmpPort: String? = null,
    @ColumnInfo(name = "timestampNow") var timestampNow: String? = null,
    @ColumnInfo(name = "timeNow") var timeNow: String? = null,
    @ColumnInfo(name = "url") var url: String? = null
)
