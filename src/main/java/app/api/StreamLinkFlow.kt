/*
 * Builds a TMDB detail URL for one title and hands the executed response to a TmdbCollector, with
 * request failures going to onFailure. The blocking Retrofit execute call sits inside the flow
 * builder, so flowOn moves it to the IO dispatcher.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.tmdb_models.TmdbModel
import kotlinx.coroutines.flow.flow
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun streamLinkFlow(
    apiKey: String,
    tmdbId: String,
    streamType: PSStreamType,
    repository: NetworkRepository,
    onFailure: (Throwable) -> Unit,
    onSuccess: (TmdbModel) -> Unit,
    scope: CoroutineScope
) {
    // For example, apiKey "k", tmdbId "42" and a type whose tmdbName is "movie" give
    // /3/movie/42?api_key=k followed by the append_to_response list.
    val url =
        "https://api.themoviedb.org/3/stream_type/tmdb_id?api_key=tmdb_api_key&append_to_response=videos,images,credits"
            .replace("tmdb_api_key", apiKey)
            .replace("tmdb_id", tmdbId)
            .replace("stream_type", streamType.tmdbName)
    // catch sees only upstream errors of the request; an exception thrown inside onSuccess is not
    // caught and reaches the caller.
    flow { emit(repository.apiInterface.tmdbDetail(url).execute()) }
        .flowOn(Dispatchers.IO)
        .catch { error -> onFailure(error) }
        .collect(TmdbCollector(onSuccess, scope, onFailure))
}
