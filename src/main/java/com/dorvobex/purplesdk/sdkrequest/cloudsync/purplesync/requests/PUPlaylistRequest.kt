/*
 * Runs playlist operations for a cloud-sync user: uploading a connection, fetching cloud playlists
 * merged with local connections, and deleting a playlist. Each nested builder collects listeners
 * and input. It then creates a fresh PUPlaylistRequest, copies the listeners onto it and starts
 * one private operation. Database work and reply handling run on dbScope. Because that scope uses
 * a SupervisorJob, a failing coroutine does not cancel its siblings. Results return through
 * hSuccessListener and hErrorListener, and the merged fetch result is delivered through
 * launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.cloudsync.Playlist
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.AddPlaylistType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.builders.PCloudPlaylistRequestBuilder
import data.PlaylistRequestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.api.AuthRepository
import app.api2.ApiEndpoints
import app.api2.letIfNotNull
import kotlin.collections.emptyList

class PUPlaylistRequest : KoinComponent {

    /**
     * Koin resolves this lazily on first access. It is internal, so other classes in the module
     * can reach it.
     */
    internal val pSCloudPlaylistApiRepository: AuthRepository by inject()
    internal val psDatabase: PSDatabase by inject()
    /**
     * Work runs on Dispatchers.Default. The SupervisorJob keeps one failed child from cancelling
     * the others.
     */
    private val dbScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * A builder sets this before the operation starts. A fetch passes the merged list's size as
     * the request type and the list as the payload.
     */
    var hSuccessListener: ((requestType: Int, response: Any?) -> Unit)? = null
    /**
     * Receives failures as PSCloudError with a numeric code: 1 for a failed upload call, 6 from
     * invokeError, 24 for an unparsable fetch reply and 34 when cloud sync is off.
     */
    var hErrorListener: ((error: PSCloudError) -> Unit)? = null
    /**
     * Calls the SDK success listener with an empty response
     * @param requestType needed to know the call
     */
    private fun successListenerCall(requestType: Int) {
        hSuccessListener?.invoke(requestType, "")
    }

    /**
     * Calls the SDK error listener with an IllegalStateException built from the message
     * @param errorMessage error message
     */
    private fun invokeError(errorMessage: String) {
        // Uses error code 6, with the same text as both the exception message and the error
        // message.
        hErrorListener?.invoke(PSCloudError(IllegalStateException(errorMessage), 6, errorMessage))
    }

    /**
     * Runs ClearPlaylistConnection for this uId and playlistId inside a dbScope coroutine and
     * hands it that coroutine's scope.
     */
    fun deletePlaylistFromLocal(uId: Long, playlistId: String?) {
        dbScope.launch {
            ClearPlaylistConnection(this@PUPlaylistRequest, uId, playlistId).invoke(this)
        }
    }

    /**
     * With cloud sync off, this reports only error 34. With sync on, the decision is made inside a
     * dbScope coroutine: the connection is uploaded, or the cloud playlist count is fetched
     * instead.
     */
    private fun uploadCloudSyncUserPlaylist(request: PlaylistRequestData) {
        if (PurpleSDK.isCloudSyncOn()) {
            val connectionInfoModel = request.connectionInfoModel
            dbScope.launch {
            val dao = psDatabase.connectionDao()
            // This count alone decides between uploading and fetching the cloud count.
            val localPlaylistsCount = dao.getSyncedPlaylistCount()
            // Example: with 5 synced playlists the check passes and the upload goes ahead. With 6,
            // nothing is uploaded and fetchPlaylistsFromCloudCount runs.
            if (localPlaylistsCount <= 5) {
                // Fields are chosen by comparing enum names. A null model or null login type
                // matches no branch and yields an empty map, which is still posted.
                val hashMap: MutableMap<String, String> = when (connectionInfoModel?.loginType?.name) {
                    PSLoginType.XSTREAM.name -> {
                        mutableMapOf(
                            "type" to AddPlaylistType.XSTREAM.type,
                            "playlist_name" to "${connectionInfoModel?.playlistName}",
                            "username" to "${connectionInfoModel?.username}",
                            "password" to "${connectionInfoModel?.password}",
                            "dns" to "${connectionInfoModel?.domainUrl}"
                        )
                    }

                    PSLoginType.ONESTREAM.name -> {
                        mutableMapOf(
                            "type" to AddPlaylistType.ONE_STREAM.type,
                            "playlist_name" to "${connectionInfoModel?.playlistName}",
                            "username" to "${connectionInfoModel?.username}",
                            "password" to "${connectionInfoModel?.password}",
                            "dns" to "${connectionInfoModel?.domainUrl}"
                        )
                    }

                    // Code login and DNS login are both uploaded with the DNS_LOGIN type.
                    PSLoginType.LOGIN_WITH_CODE.name, PSLoginType.DNS_LOGIN.name -> {
                        mutableMapOf(
                            "type" to AddPlaylistType.DNS_LOGIN.type,
                            "playlist_name" to "${connectionInfoModel?.playlistName}",
                            "username" to "${connectionInfoModel?.username}",
                            "password" to "${connectionInfoModel?.password}",
                            "dns" to "${connectionInfoModel?.domainUrl}"
                        )
                    }

                    // M3U sends the domain URL under m3u_url and sends no username or password.
                    PSLoginType.M3U.name -> {
                        mutableMapOf(
                            "type" to AddPlaylistType.M3U.type,
                            "playlist_name" to "${connectionInfoModel?.playlistName}",
                            "m3u_url" to "${connectionInfoModel?.domainUrl}",
                        )
                    }

                    else -> mutableMapOf()
                }

                // A reseller code is added for every login type, but only when it is non-null.
                connectionInfoModel?.resellerCode?.let { reseller ->
                    hashMap.put("reseller_code", reseller)
                }

                // Posts the fields to the add-playlist endpoint under the current user base URL,
                // so the outcome arrives through the callback below.
                pSCloudPlaylistApiRepository.executor(
                    ApiEndpoints.addPlaylistsUrl(PurpleSDK.getPurpleUserBaseUrl()),
                    hashMap,
                    object : ResponseCallback {
                        override fun onSdkError(t: Throwable) {
                            // Error code 1 wraps the throwable from the failed call.
                            hErrorListener?.invoke(PSCloudError(t, 1))
                        }

                        override fun onSdkResponse(response: Any?) {
                            // saveConnectionInfo is a suspend function, so it must run in a
                            // coroutine. It stores the reply and reports the result.
                            dbScope.launch {
                                saveConnectionInfo(response, connectionInfoModel)
                            }
                        }

                        override fun onSdkToken(token: String) {}
                    }
                )
            } else {
                // Over the limit, a further coroutine reports the cloud count, and the connection
                // is not sent.
                dbScope.launch {
                    fetchPlaylistsFromCloudCount()
                }
            }
            }
        } else {
            // Error code 34 carries the same text as the exception message and the error message.
            hErrorListener?.invoke(
                PSCloudError(
                    IllegalStateException("cloud sync is not activated"),
                    34,
                    "cloud sync is not activated"
                )
            )
        }
    }

    /**
     * Accepts an empty or null cloud list. The DAO merges it with local connections on dbScope,
     * and the success listener then runs on the main thread. Example: 3 merged connections give
     * hSuccessListener(3, list).
     */
    fun fetchLocalAndCloudConnection(response: List<Playlist>?) {
        dbScope.launch {
            val list = psDatabase.connectionDao().getLocalAndCloudConnections(response)
            launchOnMain {
                hSuccessListener?.invoke(getPlaylistList(list), list)
            }
        }
    }

    /**
     * A null result from letIfNotNull sends the credential error through invokeError. This is the
     * path taken when credential or uId is missing.
     */
    private fun deletePlaylistCloudUser(request: PlaylistRequestData) {
        request.run {
            letIfNotNull(credential, uId) { token, uId ->
                pSCloudPlaylistApiRepository.delete(
                    ApiEndpoints.purpleUserBaseUrlExpandedDomains,
                    uId = uId,
                    playlistId = playlistId,
                    object : ResponseCallback {
                        override fun onSdkError(t: Throwable) {
                            // The local playlist is cleared whether the cloud delete fails or
                            // succeeds.
                            deletePlaylistFromLocal(uId, playlistId)
                        }

                        override fun onSdkResponse(response: Any?) {
                            deletePlaylistFromLocal(uId, playlistId)
                        }

                        override fun onSdkToken(token: String) {}
                    }
                )
            } ?: invokeError("Do not forget to pass required credential")
        }
    }

    /**
     * With sync off, only local connections are reported, merged with an empty cloud list. With
     * sync on, a non-null credential is required, and GetPlaylistCloudUserCallback handles the
     * reply.
     */
    private fun getPlaylistCloudUser(request: PlaylistRequestData) {
        if (PurpleSDK.isCloudSyncOn()) {
            request.run {
                credential?.let { token ->
                    //fetching from cloud
                    pSCloudPlaylistApiRepository.executor(
                        ApiEndpoints.purpleUserBaseUrlExpandedDomains,
                        GetPlaylistCloudUserCallback(this@PUPlaylistRequest)
                    )
                } ?: invokeError("Do not forget to pass required credential")
            }
        } else {
            fetchLocalAndCloudConnection(emptyList())
        }
    }

    /**
     * Set listeners and a connection, then call execute. Each execute builds its own request from
     * the values set so far, so later setter calls do not affect a started upload.
     */
    class UploadPlaylistCloudUserBuilder : PCloudPlaylistRequestBuilder {
        private var connectionInfoModel: ConnectionInfoModel? = null
        private var hSuccessListener: ((requestType: Int, response: Any?) -> Unit)? = null
        private var hErrorListener: ((error: PSCloudError) -> Unit)? = null

        override fun onSuccessResponse(listener: (requestType: Int, response: Any?) -> Unit): UploadPlaylistCloudUserBuilder {
            this.hSuccessListener = listener
            return this
        }

        override fun onErrorResponse(listener: (error: PSCloudError) -> Unit): UploadPlaylistCloudUserBuilder {
            this.hErrorListener = listener
            return this
        }

        /**
         * The listeners must be copied before the upload starts, because the operation reads them
         * from the new request.
         */
        fun execute() {
            val request = PUPlaylistRequest()
            val playlistRequestData = PlaylistRequestData().apply {
                this.connectionInfoModel = this@UploadPlaylistCloudUserBuilder.connectionInfoModel
            }
            request.apply {
                this@apply.hSuccessListener = this@UploadPlaylistCloudUserBuilder.hSuccessListener
                this@apply.hErrorListener = this@UploadPlaylistCloudUserBuilder.hErrorListener
            }
            request.uploadCloudSyncUserPlaylist(playlistRequestData)
        }

        fun setConnectionInfoModel(connectionInfoModel: ConnectionInfoModel?): UploadPlaylistCloudUserBuilder {
            this.connectionInfoModel = connectionInfoModel
            return this
        }
    }

    /**
     * This builder takes only listeners. execute passes getPlaylistCloudUser a PlaylistRequestData
     * with no fields set.
     */
    class GetPlaylistCloudUserBuilder : PCloudPlaylistRequestBuilder {
        private var hSuccessListener: ((requestType: Int, response: Any?) -> Unit)? = null
        private var hErrorListener: ((error: PSCloudError) -> Unit)? = null

        override fun onSuccessResponse(listener: (requestType: Int, response: Any?) -> Unit): GetPlaylistCloudUserBuilder {
            this.hSuccessListener = listener
            return this
        }

        override fun onErrorResponse(listener: (error: PSCloudError) -> Unit): GetPlaylistCloudUserBuilder {
            this.hErrorListener = listener
            return this
        }


        fun execute() {
            // Each call creates a separate request, so concurrent executes share no listener
            // state.
            val request = PUPlaylistRequest()
            val playlistRequestData = PlaylistRequestData()
            request.apply {
                this@apply.hSuccessListener = this@GetPlaylistCloudUserBuilder.hSuccessListener
                this@apply.hErrorListener = this@GetPlaylistCloudUserBuilder.hErrorListener
            }
            request.getPlaylistCloudUser(playlistRequestData)
        }

    }

    /**
     * The playlist id may be null. uId is stored in a nullable field, although the constructor
     * requires a value.
     */
    class DeletePlaylistCloudUserBuilder(private var playlistId: String?, uId: Long) : PCloudPlaylistRequestBuilder {
        private var uId: Long? = uId
        private var hSuccessListener: ((requestType: Int, response: Any?) -> Unit)? = null
        private var hErrorListener: ((error: PSCloudError) -> Unit)? = null

        override fun onSuccessResponse(listener: (requestType: Int, response: Any?) -> Unit): DeletePlaylistCloudUserBuilder {
            this.hSuccessListener = listener
            return this
        }

        override fun onErrorResponse(listener: (error: PSCloudError) -> Unit): DeletePlaylistCloudUserBuilder {
            this.hErrorListener = listener
            return this
        }


        fun execute() {
            val request = PUPlaylistRequest()
            // Only playlistId and uId are set on the request data.
            val playlistRequestData = PlaylistRequestData().apply {
                this.playlistId = this@DeletePlaylistCloudUserBuilder.playlistId
                this.uId = this@DeletePlaylistCloudUserBuilder.uId
            }
            request.apply {
                this@apply.hSuccessListener = this@DeletePlaylistCloudUserBuilder.hSuccessListener
                this@apply.hErrorListener = this@DeletePlaylistCloudUserBuilder.hErrorListener
            }
            request.deletePlaylistCloudUser(playlistRequestData)
        }


    }

    /** Saves the cloud's reply to an upload onto the uploaded connection, then reports (ConnectionInfoSaver). */
    private suspend fun saveConnectionInfo(response: Any?, connectionInfoModel: ConnectionInfoModel?) =
        ConnectionInfoSaver(response, connectionInfoModel, this).invoke(dbScope)

    /** Over the synced-playlist limit only the number of cloud playlists is reported (GetPlaylistCloudAction). */
    private fun fetchPlaylistsFromCloudCount() = GetPlaylistCloudAction(this).invoke(PurpleSDK.getPurpleUserBaseUrl())

    /** The request type of a merged playlist list: the number of its playlists. */
    private fun getPlaylistList(list: List<ConnectionInfoModel>) = list.size
}
