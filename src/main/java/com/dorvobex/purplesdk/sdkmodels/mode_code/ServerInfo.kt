package com.dorvobex.purplesdk.sdkmodels.mode_code

import com.google.gson.annotations.SerializedName

/** The server of each content kind of a code login. */
data class ServerInfo(
    var livetv: ServerDetail = ServerDetail(),
    var movie: ServerDetail = ServerDetail(),
    var show: ServerDetail = ServerDetail(),
    @SerializedName("247") var jsonMember247: ServerDetail = ServerDetail()
)

/** One server: its type (Xtream or M3U), its URLs and its credentials. */
data class ServerDetail(
    var type: String = "",
    var url: String = "",
    var m3url: String = "",
    var epgurl: String = "",
    var username: String = "",
    var password: String = ""
)
