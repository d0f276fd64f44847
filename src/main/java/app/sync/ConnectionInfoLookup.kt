/*
 * Reports whether the database holds a connection matching the given login type, playlist name,
 * domain, password and username. Because it implements a suspend function over CoroutineScope, it
 * can be passed where such a lambda is expected; the scope itself is ignored.
 */
package app.sync

import com.dorvobex.purplesdk.sdknums.PSLoginType
import kotlinx.coroutines.CoroutineScope

class ConnectionInfoLookup(
    private val repository: StreamRepository,
    private val loginType: PSLoginType?,
    private val playlistName: String?,
    private val domainUrl: String?,
    private val password: String?,
    private val username: String?
) : suspend (CoroutineScope) -> Boolean
{
    override suspend fun invoke(scope: CoroutineScope) = lookup()

    suspend fun lookup(): Boolean {
        val connection = repository.database.connectionDao().getConnectionInfoWithPlaylistName(
            loginType,
            playlistName,
            domainUrl,
            password,
            username
        )
        return connection != null
    }
}
