/*
 * Holds one short's stream, episode, media, processing, watch and category details in a mutable
 * record, and maps it to a ShortsDataModel row for storage. The mapping adds the connection's uid
 * and playlistId and the profile's ids, stores streamType by its enum name and process by its
 * status value, and copies the other fields unchanged. With no profile, profileId is null and
 * localProfileId is 0.
 */
package com.dorvobex.purplesdk.sdkmodels

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdknums.FFmpegStatusType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdknums.WatchModeType

/**
 * Every field has a default, so an instance can be built bare and filled in later: streamId starts
 * as an empty string, process as PENDING, watch as 0, watchMode as NONE's modeType, isFavorite as
 * false, the rest as null.
 */
data class ShortData(
    var streamType: PSStreamType?=null,
    var streamId: String = "",
    var name:String?=null,
    var description:String?=null,
    var season:String?=null,
    var episodeId:String?=null,
    var epName: String?=null,
    var epPlot:String?=null,
    var epPoster:String?=null,
    var originalURL:String?=null,
    var posterURL:String?=null,
    var containerExtension:String?=null,
    var filePath: String?=null,
    var process: FFmpegStatusType=FFmpegStatusType.PENDING,
    var watch:Int = 0,
    var watchMode:Int =WatchModeType.NONE.modeType,
    var isFavorite:Boolean=false,
    var categoryId:String?=null,
    var categoryName:String?=null,
    var duration:String?=null,
    var startTime:String?=null,
    var endTime:String?=null)

/** The row that stores this short for [connection] and [profile] (none: the connection's own row). */
fun ShortData.toShortsDataModel(connection: ConnectionInfoModel, profile: UserProfileModel?) = ShortsDataModel(
    connectionId = connection.uid, playlistId = connection.playlistId, profileId = profile?.profileId, localProfileId = profile?.uid ?: 0,
    streamType = streamType?.name, streamId = streamId, season = season, episodeId = episodeId, originalURL = originalURL,
    posterURL = posterURL, name = name, description = description, epName = epName, epPlot = epPlot, epPoster = epPoster,
    containerExtension = containerExtension, process = process.status, watch = watch, isFavorite = isFavorite, filePath = filePath,
    categoryId = categoryId, categoryName = categoryName, watchMode = watchMode, duration = duration, startTime = startTime, endTime = endTime
)
