package app.sync

import app.api2.ModelMapper
import app.api2.StringUtils
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import config.CodeModeConfigurations
import config.OmdbRequest
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkrequest.requests.LoginRetryHandler
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

class StreamRepository(
    val database: PSDatabase,
    val psData: CodeModeConfigurations,
    val psBackupDbData: DatabaseHolder,
) {

    /**
     * SupervisorJob keeps one failing job from cancelling the others. Dispatchers.Default runs the
     * jobs off the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun buildAndLaunch(
        data: Any?,
        builder: OmdbRequest,
        isPrimary: Boolean = false,
        pinCode: String? = null,
        expiresAt: Long? = null,
        callback: (Int) -> Unit,
    ) {
        // Returns immediately. The result arrives only through callback.
        scope.launch {
            // SearchFlow takes expiresAt before pinCode, the reverse of this method's parameter order.
            SearchFlow(data, builder, this@StreamRepository, isPrimary, expiresAt, pinCode, callback)()
        }
    }

    fun refreshConnection(id: Long) {
        scope.launch {
            FlowErrorMapper(this@StreamRepository, id)()
        }
    }

    fun saveCategories(type: PSStreamType?, categories: List<*>) {
        Objects.toString(categories)
        scope.launch {
            type?.let { StreamListSaver(this@StreamRepository, it, categories.filterIsInstance<CategoryModel>()).save() }
        }
    }

    companion object {
        /**
         * Reports 1 only when the JSON has "success" set to true. Blank input, bad JSON, a missing
         * key, false, or a non-boolean value all report 0.
         */
        fun invokeSuccessCallback(res: String, onCallback: (Int) -> Unit) {
            try {
                if (!StringUtils.isBlankOrNullString(res)) {
                    val jsonObj = JSONObject(res)
                    if (jsonObj.has("success") && jsonObj.getBoolean("success")) {
                        onCallback.invoke(1)
                    } else {
                        onCallback.invoke(0)
                    }
                } else onCallback.invoke(0)
            } catch (e: Exception) {
                onCallback.invoke(0)
            }
        }
    }

    fun checkPlaylistName(playlistName: String, onResult: (Long) -> Unit) {
        scope.launch {
            CheckPlaylistNameJob(this@StreamRepository, playlistName, onResult)()
        }
    }

    /**
     * Loads the stored connection [uid] that a playlist switch starts from; [callback] gets on the
     * main thread (null, the connection, 0), or error 5 when no such connection is stored.
     */
    fun loadBasicConnectionInfor(uid: Long, callback: (Int?, ConnectionInfoModel?, Int) -> Unit) {
        scope.launch {
            val connection = database.connectionDao().getConnectionById(uid)
            launchOnMain { callback(if (connection == null) 5 else null, connection, 0) }
        }
    }

    /**
     * Checks the panel's login [response] for the stored [connection] as a login does, then
     * stores it, row [uid], as logged in now, with its panel account; [onCompleteListener] gets on
     * the main thread (null, the connection, null), or the login's error code (see SearchFlow).
     */
    fun connectionLogin(
        response: Any?,
        request: OmdbRequest,
        connection: ConnectionInfoModel,
        isPrimary: Boolean,
        uid: Long,
        playlistId: String?,
        onCompleteListener: (Int?, ConnectionInfoModel?, String?) -> Unit,
    ) {
        scope.launch {
            val error = loginReplyError(runCatching { JSONObject(response as String) }.getOrNull())
            if (error == null) {
                connection.apply { lastLoginDate = System.currentTimeMillis(); lastLogin = true; codeModeToken = request.token }
                if (playlistId != null) connection.playlistId = playlistId
                database.connectionDao().update(connection, uid)
                database.xstreamUserInfoDao().replace(panelAccount(connection, JSONObject(response as String)))
            }
            launchOnMain { onCompleteListener(error, connection.takeIf { error == null }, null) }
        }
    }

    /**
     * Makes [playlist] the current connection (psData and PSPrefs): a connection as it is, or the
     * first of the playlists of a pasted reply's "data" array, which are stored first. [callBackFinal]
     * gets on the main thread (null, the connection, 5), or error 8 when there is none.
     */
    fun loadConnectionInfor(playlist: Any?, user: Any?, callBackFinal: (Int?, Any?, Int) -> Unit) {
        scope.launch {
            val connection = playlist as? ConnectionInfoModel ?: runCatching {
                saveAll(ModelMapper.mapConnections(JSONObject(playlist as String).getJSONArray("data")))
            }.getOrNull()
            connection?.let { psData.connectionInfoModel = it; PSPrefs.setConnectionModel(it) }
            launchOnMain { callBackFinal(if (connection == null) 8 else null, connection, 5) }
        }
    }

    /**
     * The same for a portal's reply, which lists its playlists under "xstream" and "m3u";
     * [callback] also gets the parse failure, if any, as the error's cause.
     */
    fun portalLoginAction(response: String?, user: Any?, callback: (Int?, Any?, Int, Any?, Throwable?) -> Unit) {
        scope.launch {
            val result = runCatching { saveAll(ModelMapper.parsePlaylists(JSONObject(response.orEmpty()), OmdbRequest())) }
            val connection = result.getOrNull()
            connection?.let { psData.connectionInfoModel = it; PSPrefs.setConnectionModel(it) }
            launchOnMain { callback(if (connection == null) 8 else null, connection, 5, null, result.exceptionOrNull()) }
        }
    }

    /** Stores [connections]; the first, with its new uid, or null when there are none. */
    private suspend fun saveAll(connections: List<ConnectionInfoModel>) =
        connections.onEach { it.uid = database.connectionDao().insert(it) }.firstOrNull()

    /** Runs [loadConnection] (ConnectionLoadJob.kt) on this repository's scope. */
    fun loadConnection(request: OmdbRequest, autoLogin: Boolean, connectionId: Long?, onComplete: () -> Unit) {
        scope.launch { loadConnection(request, autoLogin, this@StreamRepository, connectionId, onComplete) }
    }
}
