/*
 * Decides how a subtitle search gets its IMDb id from an OMDB lookup result. Without an id, the
 * scraper is asked to find or upload the movie or episode, and SearchSubtitleCallback carries the
 * id it passes back into request.internalAPICall. With an id, internalAPICall runs at once. The
 * search result is also sent to the scraper as JSON.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import android.app.Activity
import com.google.gson.Gson
import com.dorvobex.imdbscrapper.PScrapper
import com.dorvobex.purplesdk.sdkmodels.OpenSubtitlesUrl
import com.dorvobex.purplesdk.sdkmodels.SearchOMDBModel
import com.dorvobex.purplesdk.sdknums.PSStreamType

internal class SearchSubtitleHandler(
    private val url: OpenSubtitlesUrl,
    private val activity: Activity,
    private val request: PMediaMCloudPlaylistRequest,
    private val successCallback: (String) -> Unit,
    private val failureCallback: (Int, String) -> Unit
) : (SearchOMDBModel) -> Unit {
    override fun invoke(searchModel: SearchOMDBModel) {
        // For stream types other than VOD and SERIES, this branch calls nothing, so neither
        // callback ever fires.
        if (searchModel.imdbID == null) {
            if(url.streamType == PSStreamType.VOD){
                PScrapper.findOrUploadMovie(url.query.toString(),
                    true, null,
                    SearchSubtitleCallback(
                        url,
                        request, successCallback,
                        failureCallback
                    )
                )
            }else if(url.streamType == PSStreamType.SERIES){
                // Episodes are looked up by query plus the season and episode numbers, each
                // converted to a string.
                PScrapper.findOrUploadEpisode(
                    activity, url.query.toString(), null,
                    url.season.toString(), url.episode.toString(),
                    true, null, SearchSubtitleCallback(
                        url, request, successCallback,
                        failureCallback
                    )
                )

            }
        } else {
            request.internalAPICall(
                url,  successCallback,
                failureCallback, searchModel.imdbID
            )
            // These uploads get NoOpStringLambda instead of a subtitle callback, so the search
            // goes on only through the call above.
            if(url.streamType == PSStreamType.VOD){
                PScrapper.findOrUploadMovie(url.query.toString(),
                    true, Gson().toJson(searchModel), NoOpStringLambda
                )
            }else if(url.streamType == PSStreamType.SERIES){
                PScrapper.findOrUploadEpisode(
                    activity, url.query.toString(), searchModel.title.toString(),
                    url.season.toString(), url.episode.toString(),
                    true, Gson().toJson(searchModel), NoOpStringLambda
                )
            }
        }
    }
}
