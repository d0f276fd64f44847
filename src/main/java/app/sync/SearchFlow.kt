package app.sync

import app.api2.optStringOrEmpty
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.XstreamUserInfoModel
import com.dorvobex.purplesdk.sdknums.PSConnectionType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import config.OmdbRequest
import org.json.JSONObject

/**
 * The error code of a panel's login reply, null when it logs in: 8 when it is no login reply, 2
 * when the panel refused the credentials (auth 0), 4 when the account has expired.
 */
internal fun loginReplyError(reply: JSONObject?): Int? {
    val user = reply?.optJSONObject("user_info") ?: return 8
    if (user.optInt("auth") != 1) return 2
    val expiry = user.optStringOrEmpty("exp_date").toLongOrNull()
    val expired = user.optStringOrEmpty("status").equals("Expired", true) ||
        (expiry != null && expiry * 1000 < System.currentTimeMillis())
    return if (expired) 4 else null
}

/**
 * Turns the login reply [data] of the login that [builder] describes into its connection: stored
 * in the database (a connection being edited, builder.connectionId, keeps its row) and made
 * psData.connectionInfoModel. [callback] gets on the main thread -1 for a playlist login, 1 for a
 * user id and PIN login, 3 for a QR authorisation (no login type), or the error code of
 * [loginReplyError]; 1 when the database fails.
 */
class SearchFlow(
    private val data: Any?,
    private val builder: OmdbRequest,
    private val repository: StreamRepository,
    private val isPrimary: Boolean,
    private val expiresAt: Long?,
    private val pinCode: String?,
    private val callback: (Int) -> Unit,
) {
    suspend operator fun invoke() {
        val code = try {
            save()
        } catch (e: Exception) {
            1
        }
        launchOnMain { callback(code) }
    }

    private suspend fun save(): Int {
        val reply = runCatching { JSONObject(data as String) }.getOrNull()
        loginReplyError(reply)?.let { return it }
        val user = reply!!.getJSONObject("user_info")
        val server = reply.optJSONObject("server_info") ?: JSONObject()
        val now = System.currentTimeMillis()
        val connection = ConnectionInfoModel(
            playlistName = builder.playlistName ?: builder.loginCode ?: user.optStringOrEmpty("username"),
            type = if (builder.playlistType == PSPlaylistType.ONESTREAM) PSConnectionType.ONESTREAM else PSConnectionType.PORTAL,
            domainUrl = (builder.url ?: builder.domainUrl ?: builder.baseUrl
                ?: "${server.optString("server_protocol", "http")}://${server.optStringOrEmpty("url")}:${server.optStringOrEmpty("port")}")
                .trimEnd('/'),
            epgUrl = builder.epgUrl,
            username = user.optStringOrEmpty("username").ifEmpty { builder.username },
            password = user.optStringOrEmpty("password").ifEmpty { builder.password },
            createdDate = now,
            lastLoginDate = now,
            expireDate = user.optStringOrEmpty("exp_date").toLongOrNull()?.times(1000) ?: expiresAt ?: 0,
            lastLogin = true,
            // A one-stream login's reply gives the token that the panel's other requests carry.
            codeModeToken = builder.token ?: reply.optString("token", null),
            isDefaultLoginProfile = isPrimary,
            loginType = builder.loginType ?: PSLoginType.XSTREAM,
            playlistType = builder.playlistType ?: PSPlaylistType.XSTREAM,
            loginCode = builder.loginCode,
            playlistId = builder.playlistId,
            resellerCode = builder.resellerCode,
        )
        val dao = repository.database.connectionDao()
        // A login code logged in again (as each start checks the stored code) writes over its stored
        // row and leaves the current connection and its panel account as they are.
        val again = if (builder.loginType != PSLoginType.LOGIN_WITH_CODE || builder.playlistName != null) null
            else connection.run { dao.getConnectionInfoWithPlaylistName(loginType, playlistName, domainUrl, password, username) }
        if (builder.connectionId > 0) {
            dao.update(connection, builder.connectionId)
        } else if (again != null) {
            dao.update(connection, again.uid)
            return -1
        } else {
            connection.uid = dao.insert(connection)
        }
        repository.psData.connectionInfoModel = connection
        repository.database.xstreamUserInfoDao().replace(panelAccount(connection, reply))
        return when (builder.loginType) {
            null -> 3
            PSLoginType.USER_ID_PIN -> 1
            else -> -1
        }
    }
}

/** The panel account behind [connection], from the panel's login [reply], which the start and the profile read back. */
internal fun panelAccount(connection: ConnectionInfoModel, reply: JSONObject): XstreamUserInfoModel {
    val user = reply.getJSONObject("user_info")
    val server = reply.optJSONObject("server_info") ?: JSONObject()
    return XstreamUserInfoModel(
        connectionId = connection.uid, username = connection.username, password = connection.password,
        accountStatus = user.optStringOrEmpty("status"), expiryDate = user.optStringOrEmpty("exp_date"),
        setIsTrial = user.optStringOrEmpty("is_trial"), activeConnection = user.optStringOrEmpty("active_cons"),
        createdAt = user.optStringOrEmpty("created_at"), maxConnection = user.optStringOrEmpty("max_connections"),
        timezone = server.optStringOrEmpty("timezone"), port = server.optStringOrEmpty("port"),
        httpsPort = server.optStringOrEmpty("https_port"), serverProtocol = server.optStringOrEmpty("server_protocol"),
        rtmpPort = server.optStringOrEmpty("rtmp_port"), timestampNow = server.optStringOrEmpty("timestamp_now"),
        timeNow = server.optStringOrEmpty("time_now"), url = server.optStringOrEmpty("url"),
    )
}
