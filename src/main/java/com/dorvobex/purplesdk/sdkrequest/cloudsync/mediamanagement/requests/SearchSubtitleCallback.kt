/*
 * Takes the IMDb id that the scraper hands back in SearchSubtitleHandler, and runs the request's
 * internalAPICall for the subtitle URL with that id and the given callbacks.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkmodels.OpenSubtitlesUrl

internal class SearchSubtitleCallback(
    private val url: OpenSubtitlesUrl,
    private val request: PMediaMCloudPlaylistRequest,
    private val successCallback: (String) -> Unit,
    private val failureCallback: (Int, String) -> Unit
) : (String) -> Unit {
    override fun invoke(imdbId: String) {
        request.internalAPICall(
            url,  successCallback,
            failureCallback, imdbId
        )
    }
}
