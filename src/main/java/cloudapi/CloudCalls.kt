package cloudapi

import app.api.ApiRepository
import app.api.AuthRepository
import app.api.FlowJob
import app.api.MapFlowJob
import app.api.RepositoryFlowJob
import app.api.collectAndForwardFlow
import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The cloud calls the sync pieces launch as coroutine blocks: each runs one request and hands the
// reply text, or the failure, to its callback. The media-cloud blocks take the completion of the
// coroutine that starts them; they need none, and it is always null.

/** Posts a favourite to the media cloud. */
class AddFavouriteCoroutine(
    private val repository: ApiRepository,
    private val url: String,
    private val params: Map<String, String>,
    private val callback: ResponseCallback,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RepositoryFlowJob(scope, repository, url, params, callback)
}

/** Posts a profile's new parental pin to the media cloud. */
class ChangeParentalPinFlow(
    private val repository: ApiRepository,
    private val url: String,
    private val params: Map<String, String>,
    private val callback: ResponseCallback,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RepositoryFlowJob(scope, repository, url, params, callback)
}

/** Fetches a profile's history from the media cloud. */
class FetchAllHistoryFlow(
    private val repository: ApiRepository,
    private val url: String,
    private val callback: ResponseCallback,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.collectAndForwardFlow(repository, url, callback)
}

/** Deletes the user-cloud account. */
class DeleteAccountCall(private val repository: AuthRepository, private val url: String, private val callback: ResponseCallback) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FlowJob(repository, url, callback)
}

/** Removes a device from the user-cloud account. */
class DeleteDeviceCall(private val repository: AuthRepository, private val url: String, private val callback: ResponseCallback) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FlowJob(repository, url, callback)
}

/** Fetches the user's cloud playlists. */
class GetPlaylistsCall(private val repository: AuthRepository, private val url: String, private val callback: ResponseCallback) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FlowJob(repository, url, callback)
}

/** Registers a user-cloud account. */
class RegisterCall(
    private val repository: AuthRepository,
    private val url: String,
    private val params: Map<String, String>,
    private val callback: ResponseCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MapFlowJob(repository, url, params, callback)
}

/** Resets the password of a user-cloud account. */
class ResetPasswordCall(
    private val repository: AuthRepository,
    private val url: String,
    private val params: Map<String, String>,
    private val callback: ResponseCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MapFlowJob(repository, url, params, callback)
}
