package app.api

import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkrequest.requests.TmdbApiKeyProvider
import com.dorvobex.purplesdk.sdkrequest.requests.TmdbSearchResultCallback
import kotlinx.coroutines.i_2

/**
 * Function3 lets this be passed wherever a (String, String, PSStreamType) -> Any? function is
 * expected. Each call builds a fresh StreamTypeSearchLauncher with both providers and its
 * arguments.
 */
internal class TmdbStreamResolver(
    private val repository: NetworkRepository,
    private val apiKeyFetcher: TmdbApiKeyProvider,
    private val streamTypeFetcher: TmdbSearchResultCallback
) : Function3<String, String, PSStreamType, Any?> {
    // Starts the search in the repository's scope and returns the started coroutine.
    override fun invoke(
        tmdbApiKey: String,
        tmdbId: String,
        streamType: PSStreamType,
    ) = i_2.e(
        repository.scope,
        null,
        null,
        StreamTypeSearchLauncher(
            tmdbApiKey = tmdbApiKey,
            tmdbId = tmdbId,
            streamType = streamType,
            repository = repository,
            apiKeyFetcher = apiKeyFetcher,
            streamTypeFetcher = streamTypeFetcher
        ),
        3,
        null
    )
}
