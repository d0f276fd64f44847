/*
 * Builds a search URL for one stream type, fetches it through searchTmdbFlow on Dispatchers.IO and
 * feeds the results to SearchTmdbCollector; failures while fetching go to onError.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchTmdbModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.net.URLEncoder

class StreamTypeSearchLauncher(
    private val apiKey: String,
    private val searchTerm: String,
    private val streamType: PSStreamType,
    private val repo: NetworkRepository,
    private val onError: (Throwable) -> Unit,
    private val onResult: (SearchTmdbModel) -> Unit
) {

    /**
     * Only the search term is URL-encoded before insertion, so "Tom & Jerry" becomes
     * "Tom+%26+Jerry"; the key and the type name go in as given.
     */
    suspend fun run(scope: CoroutineScope) {

        // Fill the placeholders of the TMDB search URL template
        val url =
            "https://api.themoviedb.org/3/search/stream_type?api_key=tmdb_api_key&query=tmdb_search"
                .replace("tmdb_api_key", apiKey)
                .replace("tmdb_search", URLEncoder.encode(searchTerm, "UTF-8"))
                .replace("stream_type", streamType.tmdbName)

        searchTmdbFlow(repo, url)

            .flowOn(Dispatchers.IO)

            .catch {
                // catch covers only the fetch upstream; an exception thrown by SearchTmdbCollector
                // escapes run().
                onError(it)
            }

            .collect(
                SearchTmdbCollector(onResult, scope, onError)
            )
    }
}
