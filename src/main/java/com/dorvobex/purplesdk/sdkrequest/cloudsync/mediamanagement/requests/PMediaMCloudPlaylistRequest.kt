package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.room.CoroutinesRoom
import app.api.ApiRepository
import app.api.BulkFavouriteFlow
import app.api.collectAndForwardFlow
import app.api2.ApiEndpoints
import app.connection.UserDataManageDao
import app.connection.UserDataUpdateCallable
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.DataFavouriteModel
import com.dorvobex.purplesdk.sdkmodels.OpenSubtitleItem
import com.dorvobex.purplesdk.sdkmodels.OpenSubtitlesUrl
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.UpdateHistory
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.BulkFavouriteRequest
import com.dorvobex.purplesdk.sdkmodels.entity_models.HistoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel
import com.dorvobex.purplesdk.sdknums.PSContentType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.builders.PMediaMPlaylistRequestBuilder
import com.google.gson.Gson
import config.CodeModeConfigurations
import dao.HistoryDaoImpl
import dao.InsertHistoryCallable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import java.io.File

/**
 * Media-cloud favourites, history, subtitles and AI search of the active profile. Each builder's
 * execute() makes a fresh instance, so the listeners belong to that one call. Favourites and
 * history are also kept on this device, and with cloud sync off only there.
 */
class PMediaMCloudPlaylistRequest : KoinComponent {
    /** Database writes run here, off the main thread; listeners are called back on main. */
    internal val dbScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    internal val psDatabase: PSDatabase by lazy(PsDatabaseLookup(this))
    internal val psData: CodeModeConfigurations by lazy(PlaylistServiceResolver(this))
    internal val pSMediaManagementCloudApiRepository: ApiRepository by lazy(PlaylistRepositoryResolver(this))

    @JvmField
    var hSuccessListener: ((Int, Any?) -> Unit)? = null

    @JvmField
    var hErrorListener: ((PSCloudError) -> Unit)? = null

    private val baseUrl: String get() = PurpleSDK.getUserMediaDataBaseUrl()

    fun sendSuccessResponse(requestType: Int, response: Any?) {
        hSuccessListener?.invoke(requestType, response)
    }

    fun sendErrorResponse(error: PSCloudError) {
        hErrorListener?.invoke(error)
    }

    /** Runs one of the main-thread notifier blocks of this package. */
    @Suppress("UNCHECKED_CAST")
    internal fun onMain(notifier: Function2<*, *, *>) =
        dbScope.launch { launchOnMain(notifier as suspend CoroutineScope.() -> Unit) }

    /** Clears the favourite flag of the builder's content on this device, then reports (200, [message]). */
    suspend fun removeLocalFavourite(builder: UpdateFavouriteToCloudMediaMBuilder, message: String) {
        val profile = psData.activeProfile
        val dao = psDatabase.userDataDao()
        dao.queryUserData(
            psData.connectionInfoModel.uid, profile?.uid ?: 0L, profile?.profileId,
            builder.contentId, builder.contentType.type
        )?.let { row ->
            (dao as UserDataManageDao).let {
                CoroutinesRoom.execute(it.database, true, UserDataUpdateCallable(it, row.copy(favourite = false, favouriteId = null)))
            }
        }
        onMain(PlaylistMessageNotifier(this, message, null))
    }

    /**
     * Sends the favourites to the cloud in one call and then keeps them as the profile's favourites
     * on this device; the listener gets (200, message). With cloud sync off or no active profile
     * nothing is sent or kept: (200, "No cloud sync enabled").
     */
    suspend fun setBulkFavDataUserFavouriteList(favouriteList: List<*>?) {
        val profileId = psData.activeProfile?.profileId
        if (PurpleSDK.isCloudSyncOn() && profileId != null) {
            val favourites = favouriteList.orEmpty().filterIsInstance<UserDataManageModel>()
            val body = BulkFavouriteRequest(profileId, favourites.map {
                DataFavouriteModel(profileId, it.contentId, it.contentType, it.contentUrl, it.categoryId, it.categoryTitle, it.favouriteId)
            })
            val repository = pSMediaManagementCloudApiRepository
            val callback = object : MediaMPlaylistCallback(this) {
                override fun onSdkResponse(response: Any?) {
                    request.dbScope.launch(block = ProfileDataSaveCoroutine(request, favourites, response))
                }
            }
            repository.scope.launch { BulkFavouriteFlow(this, repository, ApiEndpoints.addBulkFavoritesUrl(baseUrl), body, callback) }
        } else {
            dbScope.launch(block = PlaylistMainThreadCoroutine(this))
        }
    }

    /** Adds [updateHistory] to the cloud history of the active profile and keeps it on this device. */
    fun addHistoryToCloudMediaM(updateHistory: UpdateHistory) {
        AddHistoryLambda(this, updateHistory).invoke(baseUrl, updateHistory)
    }

    /** Marks the builder's history entry as finished on this device, then reports (200, ""). */
    fun deleteDataFromLocal(builder: DeleteHistoryFromCloudMediaMBuilder) {
        dbScope.launch { updateHistoryCoroutine(builder, this@PMediaMCloudPlaylistRequest) }
    }

    private fun updateFavouriteToCloudMediaM(builder: UpdateFavouriteToCloudMediaMBuilder) {
        if (builder.isFavourite) {
            FavoriteCloudSyncAction(this, builder).invoke(baseUrl, builder.contentType, builder.contentId, "")
        } else {
            dbScope.launch { FavouriteDeleteCoroutine(this@PMediaMCloudPlaylistRequest, builder.contentId, baseUrl, builder).invoke() }
        }
    }

    /** Fetches the subtitle list of an IMDB id from the media cloud; [success] gets the reply. */
    fun internalAPICall(url: OpenSubtitlesUrl, success: (String) -> Unit, failure: (Int, String) -> Unit, imdbId: String?) {
        val repository = pSMediaManagementCloudApiRepository
        val query = "${baseUrl}subtitles?imdb_id=$imdbId" +
            if (url.streamType == PSStreamType.SERIES) "&season=${url.season}&episode=${url.episode}" else ""
        val callback = object : MediaMPlaylistCallback(this) {
            override fun onSdkError(t: Throwable) = failure(1, t.message.orEmpty())
            override fun onSdkResponse(response: Any?) = success(response.toString())
        }
        repository.scope.launch { collectAndForwardFlow(repository, query, callback) }
    }

    /**
     * Finds the IMDB id of the title through OMDB, then its subtitles; [success] gets
     * (200, list) on the main thread.
     */
    fun searchSubtitle(
        context: Activity,
        url: OpenSubtitlesUrl,
        omdbApiKey: String,
        success: (Int, List<OpenSubtitleItem>?) -> Unit,
        failure: (PSCloudError) -> Unit
    ) {
        val onList: (String) -> Unit = { json ->
            val items = Gson().fromJson(json, Array<OpenSubtitleItem>::class.java).toList()
            dbScope.launch(block = SubtitleListDispatchCoroutine(success, items))
        }
        val onFailure: (Int, String) -> Unit = { code, message ->
            dbScope.launch { launchOnMain { failure(PSCloudError(IllegalStateException(message), code, message)) } }
        }
        PurpleSDK.searchOMDBDetails(context, url.streamType ?: PSStreamType.VOD, omdbApiKey, i = url.query, t = url.query)
            .onOmdbSearchResponse(SearchSubtitleHandler(url, context, this, onList, onFailure))
            .onError { onFailure(it.errorCode, it.t?.message.orEmpty()) }
            .execute()
    }

    /** Downloads the subtitle file to [uri]; [success] gets its path on the main thread. */
    fun downloadSubtitleInternal(
        context: Context?,
        item: OpenSubtitleItem,
        streamId: String,
        uri: Uri,
        success: (String) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        dbScope.launch(Dispatchers.IO) {
            try {
                OkHttpClient().newCall(Request.Builder().url(item.url.orEmpty()).build()).execute().use { response ->
                    check(response.isSuccessful) { "Subtitle download failed: HTTP ${response.code}" }
                    File(uri.path.orEmpty()).writeBytes(response.body!!.bytes())
                }
                onMain(UriPathNotifier(success, uri, null))
            } catch (e: Exception) {
                onMain(CloudThrowableCallbackNotifier(failure, e, null))
            }
        }
    }

    companion object {
        /** Keeps [update] in this device's history, with its cloud id when it has one; reports (200, ""). */
        fun insertHistoryLocally(request: PMediaMCloudPlaylistRequest, update: UpdateHistory, historyId: String?) {
            val profile = request.psData.activeProfile
            val connection = request.psData.connectionInfoModel
            val model = HistoryModel(
                connectionId = connection.uid, profileId = profile?.profileId, localProfileId = profile?.uid ?: 0L,
                playlistId = connection.playlistId, contentId = update.contentId, contentType = update.contentType,
                contentUrl = update.contentUrl, skipTime = update.skipTime, progress = update.progress?.toLongOrNull(),
                historyId = historyId, season = update.season, episode = update.episode,
                contentImageUrl = update.contentImageUrl, lastWatchTime = System.currentTimeMillis()
            )
            request.dbScope.launch {
                val dao = request.psDatabase.historyDao() as HistoryDaoImpl
                CoroutinesRoom.execute(dao.database, true, InsertHistoryCallable(dao, model))
                request.onMain(PlaylistEmptySuccessNotifier(request, null))
            }
        }

        /** Keeps the builder's favourite on this device; reports (200, its local id). */
        fun updateFavouriteLocally(builder: UpdateFavouriteToCloudMediaMBuilder, request: PMediaMCloudPlaylistRequest) {
            val favourite = DataFavouriteModel(content_id = builder.contentId, content_type = builder.contentType.type)
            request.dbScope.launch { saveFavouriteCoroutine(favourite, request) }
        }

        /** Clears the builder's favourite on this device; reports (200, [message]). */
        fun updateLocalUnFavourite(request: PMediaMCloudPlaylistRequest, builder: UpdateFavouriteToCloudMediaMBuilder, message: String) {
            request.dbScope.launch(block = RemoveFavouriteCoroutine(request, builder, message))
        }
    }

    abstract class MediaMPlaylistBuilder<B : MediaMPlaylistBuilder<B>> : PMediaMPlaylistRequestBuilder {
        @JvmField
        var hSuccessListener: ((Int, Any?) -> Unit)? = null

        @JvmField
        var hErrorListener: ((PSCloudError) -> Unit)? = null

        @Suppress("UNCHECKED_CAST")
        override fun onSuccessResponse(success: (Int, Any?) -> Unit): B = apply { hSuccessListener = success } as B

        @Suppress("UNCHECKED_CAST")
        override fun onErrorResponse(error: (PSCloudError) -> Unit): B = apply { hErrorListener = error } as B

        /** [request] with this builder's listeners, as they are now. */
        internal fun withListeners(request: PMediaMCloudPlaylistRequest = PMediaMCloudPlaylistRequest()) = request.also {
            it.hSuccessListener = hSuccessListener
            it.hErrorListener = hErrorListener
        }
    }

    /** Favourites of the active profile; gated by cloud sync and the purchase (200, "" otherwise). */
    class FetchAllFavFromCloudMediaMBuilder : MediaMPlaylistBuilder<FetchAllFavFromCloudMediaMBuilder>() {
        fun execute() {
            val request = withListeners()
            PurchasedSyncCheckAction(request).invoke(request.baseUrl)
        }
    }

    /** History of the active profile; gated by cloud sync and the purchase (210, "" otherwise). */
    class FetchAllHistoryFromCloudMediaMBuilder : MediaMPlaylistBuilder<FetchAllHistoryFromCloudMediaMBuilder>() {
        fun execute() {
            val request = withListeners()
            CheckCloudSyncAndPurchase(request).invoke(request.baseUrl)
        }
    }

    /** Adds or removes one favourite: (200, local id) on adding, (200, message) on removing. */
    class UpdateFavouriteToCloudMediaMBuilder : MediaMPlaylistBuilder<UpdateFavouriteToCloudMediaMBuilder>() {
        internal var contentType: PSContentType = PSContentType.MOVIE
        internal var contentId: String = ""
        internal var isFavourite: Boolean = false

        fun setRequiredParams(contentType: PSContentType, contentId: String, isFavourite: Boolean) = apply {
            this.contentType = contentType
            this.contentId = contentId
            this.isFavourite = isFavourite
        }

        fun execute() = withListeners().updateFavouriteToCloudMediaM(this)
    }

    class UpdateBulkFavouriteToCloudMediaMBuilder : MediaMPlaylistBuilder<UpdateBulkFavouriteToCloudMediaMBuilder>() {
        private var favouriteList: List<UserDataManageModel> = emptyList()

        fun setRequiredParams(favouriteList: List<UserDataManageModel>) = apply { this.favouriteList = favouriteList }

        fun execute() {
            val request = withListeners()
            request.dbScope.launch { setBulkFavouriteCoroutine(request, favouriteList) }
        }
    }

    inner class UpdateHistoryToCloudMediaBuilder : MediaMPlaylistBuilder<UpdateHistoryToCloudMediaBuilder>() {
        private var updateHistory: UpdateHistory = UpdateHistory()

        fun setRequiredParams(updateHistory: UpdateHistory) = apply { this.updateHistory = updateHistory }

        @Suppress("UNCHECKED_CAST")
        fun execute() {
            dbScope.launch(block = UpdateHistoryToCloudMediaAction(updateHistory, this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    inner class DeleteHistoryFromCloudMediaMBuilder : MediaMPlaylistBuilder<DeleteHistoryFromCloudMediaMBuilder>() {
        internal var historyId: Long? = null

        /** [historyId] is the local row id of the history entry. */
        fun setRequiredParams(historyId: Long) = apply { this.historyId = historyId }

        fun execute() {
            val request = withListeners(this@PMediaMCloudPlaylistRequest)
            val id = historyId ?: return request.sendErrorResponse(
                PSCloudError(IllegalStateException("Do not forget to pass required credential"), 6, "Do not forget to pass required credential")
            )
            dbScope.launch { DeleteHistoryByBaseUrl(request, this@DeleteHistoryFromCloudMediaMBuilder).invoke(request.baseUrl, id) }
        }
    }
}
