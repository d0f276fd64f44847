package com.dorvobex.purplesdk.sdkmodels.models

import com.dorvobex.purplesdk.sdkmodels.BaseModel

/**
 * A LiveChannelModelForSc row as the catch-up and schedule lists show it.
 */
data class LiveChannelForSc(
    var uid: Long = 0,
    var channelUid: Long = 0,
    var connectionId: Long = 0,
    var profileId: String? = null,
    var localProfileId: Long = 0,
    var categoryId: String? = null,
    var channelCountPerGroup: Int = 0,
    var categoryName: String? = null,
    var num: Long = 0,
    var name: String? = null,
    var streamType: String? = null,
    var streamId: String? = null,
    var streamIcon: String? = null,
    var epgChannelId: String? = null,
    var userAgent: String? = null,
    var added: String? = null,
    var customSid: String? = null,
    var tvArchive: String? = null,
    var directSource: String? = null,
    var tvArchiveDuration: String? = null,
    var defaultCategoryIndex: Int = 0,
    var channelArchive: Boolean = false,
    var programmeTitle: String? = null,
    var programmeDesc: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var status: String = ""
) : BaseModel()
