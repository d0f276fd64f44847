package com.dorvobex.purplesdk.dummy_models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A movie as the panel's JSON list gives it, before mapping to VodModel.
 * Values keep their JSON type; keys not listed are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VodModelDummy {
    var num: Any? = null
    var name: Any? = null
    var stream_type: Any? = null
    var stream_id: Any? = null
    var stream_icon: Any? = null
    var rating: Any? = null
    var rating_5based: Any? = null
    var added: Any? = null
    var category_id: Any? = null
    var categories: Any? = null
    var container_extension: Any? = null
    var custom_sid: Any? = null
    var direct_source: Any? = null
    @field:JsonProperty("is_adult") var is_adult: Any? = null
    var tmdb: Any? = null
    var year: Any? = null
    var genre: Any? = null
    var releaseDate: Any? = null
}
