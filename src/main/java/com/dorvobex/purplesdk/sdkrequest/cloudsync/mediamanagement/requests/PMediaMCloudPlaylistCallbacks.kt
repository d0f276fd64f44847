package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.RepositoryFlowJob
import app.api2.ApiEndpoints
import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkmodels.DataFavouriteModel
import com.dorvobex.purplesdk.sdkmodels.HistoryAPIResponseModel
import com.dorvobex.purplesdk.sdkmodels.UpdateHistory
import com.dorvobex.purplesdk.sdkmodels.ai.AIResponseModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.PurpleAIModel
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.MediaFavouriteModel
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests.PMediaMCloudPlaylistRequest.DeleteHistoryFromCloudMediaMBuilder
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests.PMediaMCloudPlaylistRequest.UpdateFavouriteToCloudMediaMBuilder
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.json.JSONObject
import parser.ResponseMessageParser

// The callbacks of PMediaMCloudPlaylistRequest's cloud calls. The network layer calls them off the
// main thread; they hand their results on through the request's scope and main-thread notifiers.

/** Base of the callbacks below: a failure goes to the request's error listener on main. */
abstract class MediaMPlaylistCallback(protected val request: PMediaMCloudPlaylistRequest) : ResponseCallback {
    override fun onSdkError(t: Throwable) {
        request.dbScope.launch { reportErrorCoroutine(request, t) }
    }

    /** [type] read from the JSON reply; an unreadable reply is reported as "Invalid JSON response". */
    protected fun <T> parse(response: Any?, type: Class<T>): T? = try {
        Gson().fromJson(response.toString(), type)
    } catch (e: Exception) {
        request.onMain(CloudPlaylistInvalidJsonErrorNotifier(request, null))
        null
    }

    override fun onSdkToken(token: String) {}
}

/** The cloud history of the profile is the payload of (200, list). */
class FetchAllHistoryCallback(request: PMediaMCloudPlaylistRequest) : MediaMPlaylistCallback(request) {
    override fun onSdkResponse(response: Any?) {
        val items = parse(response, Array<HistoryAPIResponseModel>::class.java)?.toList() ?: return
        request.dbScope.launch { launchOnMainCoroutine2(request, items) }
    }
}

/** The cloud favourites of the profile replace the local ones; then (200, ""). */
class FetchFavouritesCallback(request: PMediaMCloudPlaylistRequest) : MediaMPlaylistCallback(request) {
    override fun onSdkResponse(response: Any?) {
        val favourites = (response as? List<*>).orEmpty().filterIsInstance<MediaFavouriteModel>()
        request.dbScope.launch { saveFavouritesToDb(favourites, request) }
    }
}

/** The favourite the cloud added is kept on this device with its cloud id; then (200, local id). */
class AddFavToCloudCallback(
    request: PMediaMCloudPlaylistRequest,
    private val builder: UpdateFavouriteToCloudMediaMBuilder
) : MediaMPlaylistCallback(request) {
    override fun onSdkResponse(response: Any?) {
        val added = parse(response, MediaFavouriteModel::class.java) ?: return
        val favourite = DataFavouriteModel(
            added.profile_id, added.content_id ?: builder.contentId, added.content_type ?: builder.contentType.type,
            added.content_url, added.category_id, added.category_title, added._id
        )
        request.dbScope.launch { saveFavouriteCoroutine(favourite, request) }
    }
}

/** The favourite the cloud removed is cleared on this device; then (200, message). */
class FavouriteDeleteCallback(
    request: PMediaMCloudPlaylistRequest,
    private val builder: UpdateFavouriteToCloudMediaMBuilder
) : MediaMPlaylistCallback(request) {
    override fun onSdkResponse(response: Any?) {
        PMediaMCloudPlaylistRequest.updateLocalUnFavourite(request, builder, ResponseMessageParser.messageOf(response))
    }
}

/** The history entry the cloud deleted is marked finished on this device; then (200, ""). */
class DeleteHistoryCallback(
    request: PMediaMCloudPlaylistRequest,
    private val builder: DeleteHistoryFromCloudMediaMBuilder
) : MediaMPlaylistCallback(request) {
    override fun onSdkResponse(response: Any?) {
        request.deleteDataFromLocal(builder)
    }
}

/**
 * Sends [update] to the cloud history of profile profileId, then keeps [history] on this device
 * with the cloud's id; if the cloud call fails it is kept without one.
 */
class AddHistoryCloudFunction(
    private val update: UpdateHistory,
    private val request: PMediaMCloudPlaylistRequest,
    private val baseUrl: String,
    private val history: UpdateHistory
) : (String) -> Unit? {
    override fun invoke(profileId: String): Unit? {
        val params = mapOf(
            "profile_id" to profileId,
            "content_id" to update.contentId.orEmpty(),
            "content_type" to update.contentType.orEmpty(),
            "content_url" to update.contentUrl.orEmpty(),
            "skip_time" to update.skipTime.orEmpty(),
            "progress" to update.progress.orEmpty(),
            "season" to update.season.orEmpty(),
            "episode" to update.episode.orEmpty(),
            "content_image_url" to update.contentImageUrl.orEmpty()
        )
        val callback = object : MediaMPlaylistCallback(request) {
            override fun onSdkError(t: Throwable) = PMediaMCloudPlaylistRequest.insertHistoryLocally(request, history, null)

            override fun onSdkResponse(response: Any?) {
                val historyId = runCatching { JSONObject(response.toString()).optString("_id") }.getOrNull()
                PMediaMCloudPlaylistRequest.insertHistoryLocally(request, history, historyId?.ifEmpty { null })
            }
        }
        val repository = request.pSMediaManagementCloudApiRepository
        repository.scope.launch { RepositoryFlowJob(this, repository, ApiEndpoints.historyListUrl(baseUrl), params, callback) }
        return Unit
    }
}

/** Reports (200, "") once a sync step has finished. */
class SyncMainAction(private val request: PMediaMCloudPlaylistRequest) {
    operator fun invoke() {
        request.sendSuccessResponse(200, "")
    }
}

/** The AI search's answer is kept as a chat entry of the current playlist and profile; then (200, entry). */
class AiSearchContentCallback(request: PMediaMCloudPlaylistRequest) : MediaMPlaylistCallback(request) {
    override fun onSdkResponse(response: Any?) {
        val answer = response as AIResponseModel
        val profile = request.psData.activeProfile
        val model = PurpleAIModel(
            connectionId = request.psData.connectionInfoModel.uid, profileId = profile?.profileId,
            localProfileId = profile?.uid ?: 0L, question = answer.question, answer = answer.answer
        )
        request.dbScope.launch { savePurpleAIModelCoroutine(request, model) }
    }
}
