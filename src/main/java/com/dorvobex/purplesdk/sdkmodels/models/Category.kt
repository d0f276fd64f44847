package com.dorvobex.purplesdk.sdkmodels.models

import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdknums.PSStreamType

/**
 * A category as the category lists show it, with the number of its items.
 */
data class Category(
    var uid: Long = 0,
    var connectionId: Long = 0,
    var categoryIndex: Int = 0,
    var categoryId: String? = null,
    var countryIndex: Int = 0,
    var categoryName: String? = null,
    var streamType: PSStreamType = PSStreamType.LIVE,
    var countryName: String? = null,
    var countryCode: String? = null,
    var categoryImage: String? = null,
    var countryNameByCatId: String? = null,
    var countryCodeByCatId: String? = null,
    var isCatchupCategory: Boolean = false,
    var isParentalControl: Boolean = false,
    var isHidden: Boolean = false,
    var channelCountPerGroup: Int = 0
) : BaseModel()
