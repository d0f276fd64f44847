package app.api

import config.OmdbRequest
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkmodels.SearchOMDBModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Usable wherever a (String, PSStreamType) -> Job function is expected.
 */
class OmdbStreamLauncher (
private val repository: NetworkRepository,
private val request: OmdbRequest,
private val onError: (Throwable) -> Unit,
private val onResponse: (SearchOMDBModel) -> Unit
) : Function2<String, PSStreamType, Job> {

    override fun invoke(omdbApiKey: String, streamType: PSStreamType): Job {
        // Each call launches a new search in repository.scope; the returned Job cancels only that
        // one.
        return repository.scope.launch {
            OmdbSearchFlow(this, streamType, omdbApiKey, request, repository, onError, onResponse)
        }
    }
}
