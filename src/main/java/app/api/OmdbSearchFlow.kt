/*
 * Builds an OMDb title-lookup URL for either a series episode or a movie from the request fields.
 * It then runs the repository search as a flow on the IO dispatcher. Its output goes to a
 * collector that holds onResult, onError and the scope.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.SearchOMDBModel
import kotlinx.coroutines.flow.flow
import config.OmdbRequest
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import java.net.URLEncoder

/**
 * The apiKey is inserted into the URL as given, with no encoding.
 */
suspend fun OmdbSearchFlow(
    scope: CoroutineScope,
    streamType: PSStreamType,
    apiKey: String,
    request: OmdbRequest,
    networkRepository: NetworkRepository,
    onError: (Throwable) -> Unit,
    onResult: (SearchOMDBModel) -> Unit
)
{
    // Series lookups also carry season and episode; anything else is searched as a movie
    var omdbApiUrl : String = ""
    // Only SERIES takes this branch; every other PSStreamType value falls to the movie query fixed
    // to type=MOVIE.
    if (streamType == PSStreamType.SERIES) {
        // Only the title is URL-encoded; season and episode are inserted through toString, so a
        // null field would appear as the text null, e.g. season=null.
        omdbApiUrl = "https://www.omdbapi.com/?apikey=omdb_api_key&t=omdb_search&season=omdb_season&episode=omdb_episode"
            .replace("omdb_api_key", apiKey)
            .replace("omdb_search", URLEncoder.encode(request.omdbSeriesTitle.toString(), "UTF-8"))
            .replace("omdb_season", request.omdbSeasonTitle.toString())
            .replace("omdb_episode", request.omdbEpisodeTitle.toString())
    } else {
        // URLEncoder uses form encoding, so spaces become plus signs, e.g. the title Blade Runner
        // is sent as t=Blade+Runner.
        omdbApiUrl = "https://www.omdbapi.com/?apikey=omdb_api_key&t=omdb_search&type=MOVIE"
            .replace("omdb_api_key", apiKey)
            .replace("omdb_search", URLEncoder.encode(request.omdbMovieTitle.toString(), "UTF-8"))
    }

    // Upstream failures reach onError through the catch step; onResult is passed only to the
    // collector.
    flow(SearchOmdbFlow(networkRepository, omdbApiUrl))
        .flowOn(Dispatchers.IO)
        .catch(catchBlock(SdkErrorContinuationT(onError, null)))
        .collect(SearchOmdbCollector(onResult,scope,onError))
}
