// Stand-in for fetch2 (com.tonyodev.fetch2), which Maven Central does not serve.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

/**
 * What to download and where: the id is fixed by the url and the file path, so the same pair
 * always names the same download.
 */
class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    var priority = Priority.NORMAL
    var networkType = NetworkType.ALL
    var group = 0
    var tag: String? = null
    var extras = Extras.CREATOR.emptyExtras
    val headers = mutableMapOf<String, String>()

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }
}
