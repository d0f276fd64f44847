/*
 * Launches a coroutine in repo.scope that builds an ActorSearchFlow from the key, the actor name
 * and both callbacks, then runs it with that coroutine's own scope. The returned Job lets the
 * caller cancel or join the search.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchActorTmdbModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActorSearchLauncher(
    private val repo: NetworkRepository,
    private val onError: (Throwable) -> Unit,
    private val onResult: (SearchActorTmdbModel) -> Unit
) : (String, String) -> Job {

    override fun invoke(
        tmdbApiKey: String,
        actorName: String
    ): Job {

        return repo.scope.launch {

            ActorSearchFlow(
                apiKey = tmdbApiKey,
                actorName = actorName,
                repo = repo,
                onError = onError,
                onResult = onResult
            ).run(this)
        }
    }
}
