/*
 * A function object that launches streamLinkFlow in the repository's scope and returns its Job, so
 * callers can cancel the lookup.
 */
package app.api

import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkmodels.tmdb_models.TmdbModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the stream-link lookup in the repository's scope.
 */
class StreamLinkLauncher(
        private val repository: NetworkRepository,
        private val fetchErrorHandler: (Throwable) -> Unit,
        private val tmdbCallback: (TmdbModel) -> Unit
) : Function3<String, String, PSStreamType, Job> {
    override fun invoke(tmdbApiKey: String, tmdbId: String, streamType: PSStreamType) = repository.scope.launch {
        // this is the launched coroutine's scope, which is passed to streamLinkFlow as its last
        // argument.
        streamLinkFlow(tmdbApiKey, tmdbId, streamType, repository, fetchErrorHandler, tmdbCallback, this)
    }
}
