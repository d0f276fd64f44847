/*
 * Defines a Room entity whose instances each persist as one row of the ShortsDataModel table, with
 * one column per constructor property, named after that property.
 */
package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every property has a default, so an instance can be built with no arguments. Because
 * autoGenerate is set, leaving uid at 0 lets Room assign a new key on insert. Most columns are
 * nullable and start as null. process and watch start at 0, isFavorite at false and watchMode at
 * -1, so readers must handle both null and these defaults. As a data class, equals and copy cover
 * every column, including uid.
 */
@Entity(tableName = "ShortsDataModel")
data class ShortsDataModel(
    @PrimaryKey(autoGenerate = true) var uid: Long  =0,
    @ColumnInfo(name = "connectionId") var connectionId: Long  =0,
    @ColumnInfo(name = "playlistId") var playlistId: String? =null,
    @ColumnInfo(name = "profileId") var profileId: String? =null,
    @ColumnInfo(name = "localProfileId") var localProfileId: Long = 0,
    @ColumnInfo(name = "streamType") var streamType: String? =null,
    @ColumnInfo(name = "streamId") var streamId: String? =null,
    @ColumnInfo(name = "season") var season: String? =null,
    @ColumnInfo(name = "episodeId") var episodeId: String? =null,
    @ColumnInfo(name = "originalURL") var originalURL: String? =null,
    @ColumnInfo(name = "posterURL") var posterURL: String? =null,
    @ColumnInfo(name = "name") var name: String? =null,
    @ColumnInfo(name = "description") var description: String? =null,
    @ColumnInfo(name = "epName") var epName: String? =null,
    @ColumnInfo(name = "epPlot") var epPlot: String? =null,
    @ColumnInfo(name = "epPoster") var epPoster: String? =null,
    @ColumnInfo(name = "containerExtension") var containerExtension: String? =null,
    @ColumnInfo(name = "process") var process: Int?=0,
    @ColumnInfo(name = "watch") var watch: Int?=0,
    @ColumnInfo(name = "isFavorite") var isFavorite: Boolean?=false,
    @ColumnInfo(name = "filePath") var filePath: String? =null,
    @ColumnInfo(name = "categoryId") var categoryId: String? =null,
    @ColumnInfo(name = "categoryName") var categoryName: String? =null,
    @ColumnInfo(name = "watchMode") var watchMode: Int? =-1,
    @ColumnInfo(name = "duration") var duration: String? =null,
    @ColumnInfo(name = "startTime") var startTime: String? =null,
    @ColumnInfo(name = "endTime") var endTime: String? =null,

    )
