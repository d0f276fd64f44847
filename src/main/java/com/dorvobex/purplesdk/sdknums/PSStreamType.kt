package com.dorvobex.purplesdk.sdknums

/**
 * Kind of content a request or a stored row is about. [stream] is the Xtream list action, [info]
 * the Xtream detail action, [osName] the path of the content API, [tmdbName] TMDB's media type.
 */
enum class PSStreamType(val stream: String, val info: String, val osName: String, val tmdbName: String) {
    LIVE("get_live_streams", "get_live_info", "live", "tv"),
    VOD("get_vod_streams", "get_vod_info", "movie", "movie"),
    SERIES("get_series", "get_series_info", "series", "tv"),
    CATCHUP("get_live_streams", "get_simple_data_table", "catchup", "tv"),
    EPG("", "get_short_epg", "epg", ""),
    M3U("", "", "m3u", ""),
    _247("get_live_streams", "get_live_info", "247", "tv")
}
