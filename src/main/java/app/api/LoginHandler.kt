package app.api

import config.OmdbRequest
import callback.SdkCallback
import app.api2.ApiEndpoints
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import kotlinx.coroutines.launch

/**
 * Handles API login requests based on [PSLoginType].
 * ONESTREAM logins (by login type or playlist type) launch [TmdbDetailFlow] in the
 * repository's coroutine scope; other types use direct [NetworkRepository] calls.
 */
internal class LoginHandler(
    val callback: SdkCallback,
    val repository: NetworkRepository,
    val config: OmdbRequest
) : (PSLoginType, String, String, String) -> Unit {

    override fun invoke(loginType: PSLoginType, baseUrl: String, userName: String, pwd: String) {

        // A ONESTREAM value in either the login type or the configured playlist type selects the
        // coroutine path; the direct form post runs only when both differ.
        if (loginType != PSLoginType.ONESTREAM &&
            config.playlistType != PSPlaylistType.ONESTREAM) {
            repository.postRequest(
                ApiEndpoints.playerApiUrl(baseUrl),
                ApiEndpoints.buildLoginForm(userName, pwd),
                ApiEndpoints.playerApiAuthUrl(baseUrl, userName, pwd),
                callback
            )
        } else {
            // Launched in the repository's scope, so invoke returns before the login finishes and
            // results arrive only through the callback.
            repository.scope.launch { tmdbDetailFlow(this, repository, baseUrl, userName, pwd, callback) }
        }
    }
}
