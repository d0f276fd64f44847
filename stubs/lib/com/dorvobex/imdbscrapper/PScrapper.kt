package com.dorvobex.imdbscrapper

import android.app.Activity
import org.json.JSONObject

/**
 * Stand-in for the maker's IMDb scraper library (not on Maven Central). It scrapes and uploads
 * nothing: it answers with the IMDb id found in the OMDB reply it is given, or "" when there is none.
 */
object PScrapper {
    fun findOrUploadMovie(query: String, upload: Boolean, omdbJson: String?, callback: (String) -> Unit) =
        callback(imdbIdOf(omdbJson))

    fun findOrUploadEpisode(
        activity: Activity, query: String, title: String?, season: String, episode: String,
        upload: Boolean, omdbJson: String?, callback: (String) -> Unit
    ) = callback(imdbIdOf(omdbJson))

    private fun imdbIdOf(omdbJson: String?): String =
        omdbJson?.let { runCatching { JSONObject(it).optString("imdbID") }.getOrNull() }.orEmpty()
}
