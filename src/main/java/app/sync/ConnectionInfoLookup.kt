package app.sync

import com.dorvobex.purplesdk.sdknums.PSLoginType

class ConnectionInfoLookup(
    private val portal: StreamRepository,
    private val loginType: PSLoginType?,
    private val playlistName: String?,
    private val domainUrl: String?,
    private val password: String?,
    private val username: String?
)
{
    /**
     * True only when the DAO returns a stored connection matching this login type, playlist,
     * domain and credentials.
     */
    suspend fun lookup(): Boolean {
        val connection = portal.database.connectionInfoDao().getConnectionInfoWithPlaylistName(
            loginType,
            playlistName,
            domainUrl,
            password,
            username
        )
        return connection != null
    }
}
