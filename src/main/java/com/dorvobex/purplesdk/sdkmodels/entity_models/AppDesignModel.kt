package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A design asset of the app (image or video) and its bytes.
 */
@Entity(tableName = "AppDesignModel")
data class AppDesignModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "type") var type: String? = null,
    @ColumnInfo(name = "media_type") var mediaType: String? = null,
    @ColumnInfo(name = "urls") var urls: String? = null,
    @ColumnInfo(name = "byteArray") var byteArray: ByteArray? = null
)
