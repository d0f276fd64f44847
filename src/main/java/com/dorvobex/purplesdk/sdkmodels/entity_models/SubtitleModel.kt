/*
 * Room entity holding one subtitle record for a connection and local profile, with the subtitle's
 * ids, language, file name and downloaded path.
 */
package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a ConnectionInfoModel row also deletes its subtitles, and a non-null connectionId must
 * match an existing connection uid when the row is written.
 */
@Entity(
    tableName = "SubtitleModel",
    foreignKeys = [ForeignKey(
        entity = ConnectionInfoModel::class,
        parentColumns = arrayOf("uid"),
        childColumns = arrayOf("connectionId"),
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * The five subtitle fields have no defaults, so every caller must pass them, even when passing
 * null.
 */
data class SubtitleModel(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0,

    @ColumnInfo(name = "connectionId")
    var connectionId: Long? = 0,

    @ColumnInfo(name = "localProfileId")
    var localProfileId: Long = 0,

    @ColumnInfo(name = "profileId")
    var profileId: String? = null,

    @ColumnInfo(name = "contentId")
    var contentId: String? = null,

    @ColumnInfo(name = "imdbId")
    val imdbId: String?,

    @ColumnInfo(name = "subtitleId")
    val subtitleId: String?,

    @ColumnInfo(name = "languageName")
    val languageName: String?,

    @ColumnInfo(name = "subFileName")
    val subFileName: String?,

    @ColumnInfo(name = "downloadedPath")
    val downloadedPath: String?
)
