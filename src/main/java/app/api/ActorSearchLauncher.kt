package app.api

import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchActorTmdbModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Used as a (apiKey, actorName) function so callers can start searches without knowing the
 * repository.
 */
class ActorSearchLauncher(
    private val repo: NetworkRepository,
    private val onResult: (Throwable) -> Unit,
    private val onFailure: (SearchActorTmdbModel) -> Unit
) : (String, String) -> Job {

    override fun invoke(
        tmdbApiKey: String,
        actorName: String
    ): Job {

        // Returns at once; the returned Job lets the caller cancel the search, which runs in
        // repo.scope.
        return repo.scope.launch {

            ActorSearchFlow(
                apiKey = tmdbApiKey,
                movieName = actorName,
                repo = repo,
                onResult = onResult,
                onFailure = onFailure
            ).run(this)
        }
    }
}
