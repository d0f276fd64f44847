package com.dorvobex.purplesdk.dummy_models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A live stream as the panel's JSON list gives it, before mapping to LiveChannelModel.
 * Values keep their JSON type; keys not listed are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveChannelModelDummy {
    var num: Any? = null
    var name: Any? = null
    var stream_type: Any? = null
    var stream_id: Any? = null
    var stream_icon: Any? = null
    var epg_channel_id: Any? = null
    var added: Any? = null
    var custom_sid: Any? = null
    var tv_archive: Any? = null
    var direct_source: Any? = null
    var tv_archive_duration: Any? = null
    var category_id: Any? = null
    var categories: Any? = null
    @field:JsonProperty("is_adult") var is_adult: Any? = null
}
