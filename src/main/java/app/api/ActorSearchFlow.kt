package app.api

import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchActorTmdbModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import java.net.URLEncoder

/** Searches TMDB for the people named [movieName]; failures go to [onResult], the found people to [onFailure]. */
class ActorSearchFlow(
    private val apiKey: String,
    private val movieName: String,
    private val repo: NetworkRepository,
    private val onResult: (Throwable) -> Unit,
    private val onFailure: (SearchActorTmdbModel) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        val url = "https://api.themoviedb.org/3/search/person?api_key=tmdb_api_key&query=tmdb_search"
            .replace("tmdb_api_key", apiKey)
            .replace("tmdb_search", URLEncoder.encode(movieName, "UTF-8"))
        searchActorTmdbFlow(repo, url)
            .flowOn(Dispatchers.IO)
            .catch { onResult(it) }
            .collect(SearchActorCollector(onFailure, scope, onResult))
    }
}
