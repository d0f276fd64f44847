package com.dorvobex.purplesdk.dummy_models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A series as the panel's JSON list gives it, before mapping to SeriesModel.
 * Values keep their JSON type; keys not listed are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SeriesModelDummy {
    var num: Any? = null
    var name: Any? = null
    var series_id: Any? = null
    var cover: Any? = null
    var plot: Any? = null
    var cast: Any? = null
    var director: Any? = null
    var genre: Any? = null
    var releaseDate: Any? = null
    var last_modified: Any? = null
    var rating: Any? = null
    var rating_5based: Any? = null
    var backdrop_path: Any? = null
    var youtube_trailer: Any? = null
    var episode_run_time: Any? = null
    var category_id: Any? = null
    var categories: Any? = null
    var tmdb: Any? = null
    var year: Any? = null
}
