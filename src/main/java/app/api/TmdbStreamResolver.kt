package app.api

import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchTmdbModel
import kotlinx.coroutines.launch

/**
 * Function3 lets this be passed wherever a (String, String, PSStreamType) -> Any? function is
 * expected. Each call builds a fresh StreamTypeSearchLauncher with both providers and its
 * arguments.
 */
internal class TmdbStreamResolver(
    private val repository: NetworkRepository,
    private val apiKeyFetcher: (Throwable) -> Unit,
    private val streamTypeFetcher: (SearchTmdbModel) -> Unit
) : Function3<String, String, PSStreamType, Any?> {
    // Starts the search in the repository's scope and returns the started coroutine.
    override fun invoke(
        tmdbApiKey: String,
        tmdbId: String,
        streamType: PSStreamType,
    ) = repository.scope.launch {
        StreamTypeSearchLauncher(
            tmdbApiKey,
            tmdbId,
            streamType,
            repository,
            apiKeyFetcher,
            streamTypeFetcher
        ).run(this)
    }
}
