/*
 * Builds a TMDB person-search URL and collects the search flow into SearchActorCollector; run
 * suspends its caller until the flow completes.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchActorTmdbModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import java.net.URLEncoder

/** Searches TMDB for the people named [actorName]; failures go to [onError], the found people to [onResult]. */
class ActorSearchFlow(
    private val apiKey: String,
    private val actorName: String,
    private val repo: NetworkRepository,
    private val onError: (Throwable) -> Unit,
    private val onResult: (SearchActorTmdbModel) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        // Only the name is URL-encoded, so a name with a space such as "a b" goes in as query=a+b,
        // while the key is inserted as given.
        val url = "https://api.themoviedb.org/3/search/person?api_key=tmdb_api_key&query=tmdb_search"
            .replace("tmdb_api_key", apiKey)
            .replace("tmdb_search", URLEncoder.encode(actorName, "UTF-8"))
        // catch handles only upstream failures, including those raised on the IO thread; an
        // exception thrown inside the collector still escapes run.
        searchActorTmdbFlow(repo, url)
            .flowOn(Dispatchers.IO)
            .catch { onError(it) }
            .collect(SearchActorCollector(onResult, scope, onError))
    }
}
