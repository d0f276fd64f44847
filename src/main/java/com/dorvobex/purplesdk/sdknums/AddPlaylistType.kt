package com.dorvobex.purplesdk.sdknums

/** Playlist kinds of the user cloud; [type] is the "type" value sent and read back. */
enum class AddPlaylistType(val type: String) {
    XSTREAM("xstream"), M3U("m3u"), ONE_STREAM("onestream"), DNS_LOGIN("dns_login")
}
