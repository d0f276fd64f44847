package app.api

import app.api2.ApiEndpoints
import callback.SdkCallback
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import config.OmdbRequest

/**
 * Asks for the details of one stream. A OneStream login (by login type or playlist type) asks the
 * stream's content URL with the configured token; every other login posts the panel's info action,
 * as StreamRequestLambda does.
 */
internal class StreamCredentialFunction(
    private val callback: SdkCallback,
    private val repository: NetworkRepository,
    private val config: OmdbRequest
) : (PSLoginType, String, PSStreamType, String, String, String) -> Unit {
    override fun invoke(loginType: PSLoginType, url: String, streamType: PSStreamType, un: String, pwd: String, streamId: String) {
        if (loginType != PSLoginType.ONESTREAM && config.playlistType != PSPlaylistType.ONESTREAM) {
            StreamRequestLambda(repository, callback)(loginType, url, streamType, un, pwd, streamId)
        } else {
            config.codeModeToken?.let { repository.getRequest(callback, ApiEndpoints.streamContentUrl(url, it, streamType.osName, streamId)) }
                ?: callback.onSdkError(IllegalStateException("Do not forget to pass required credential"))
        }
    }
}
