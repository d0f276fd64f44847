package app.api

import okhttp3.MultipartBody

/** One DNS of the code-mode list, with the login request to try against it. */
data class DnsInfoModel(
    var id: Int = 0,
    var url: String = "",
    var postBody: MultipartBody? = null,
    var action: String = "",
    var dnsId: String? = null,
    var dnsUrl: String = "",
    var mac: String = "",
    var code: String = ""
)
