package com.dorvobex.purplesdk.sdknums

/** Content kind sent to the media cloud; [type] is the content_type value. */
enum class PSContentType(val type: String) {
    LIVE_TV("live_tv"), MOVIE("movie"), SERIES("series")
}
