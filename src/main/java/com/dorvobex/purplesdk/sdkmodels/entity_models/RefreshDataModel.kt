package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvobex.purplesdk.sdknums.PSStreamType

/**
 * When the content of one stream type of a connection was last loaded, and how many items.
 */
@Entity(tableName = "RefreshDataModel")
data class RefreshDataModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "streamType") var streamType: PSStreamType = PSStreamType.LIVE,
    @ColumnInfo(name = "createdAt") var createdAt: Long = 0,
    @ColumnInfo(name = "updatedAt") var updatedAt: Long = 0,
    @ColumnInfo(name = "count") var count: Int? = null
)
