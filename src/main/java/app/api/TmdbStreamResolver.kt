package app.api

import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchTmdbModel
import kotlinx.coroutines.launch

/**
 * Function3 lets this be passed wherever a (String, String, PSStreamType) -> Any? function is
 * expected. Each call builds a fresh StreamTypeSearchLauncher with both callbacks and its
 * arguments.
 */
internal class TmdbStreamResolver(
    private val repository: NetworkRepository,
    private val onError: (Throwable) -> Unit,
    private val onResult: (SearchTmdbModel) -> Unit
) : Function3<String, String, PSStreamType, Any?> {
    // Starts the search in the repository's scope and returns the started coroutine.
    override fun invoke(
        tmdbApiKey: String,
        title: String,
        streamType: PSStreamType,
    ) = repository.scope.launch {
        StreamTypeSearchLauncher(
            tmdbApiKey,
            title,
            streamType,
            repository,
            onError,
            onResult
        ).run(this)
    }
}
