package com.dorvobex.purplesdk.sdkmodels

import com.dorvobex.purplesdk.sdknums.PSContentType

/**
 * A lock or hide change of a category, to send to the media cloud.
 */
data class UpdateParentalControl(
    var content_type: PSContentType = PSContentType.LIVE_TV,
    var content_id: String? = null,
    var content_url: String? = null,
    var category_name: String? = null,
    var lock: Boolean? = null,
    var hide: Boolean? = null
)
