package app.api

import app.api2.ApiEndpoints
import callback.SdkCallback
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import config.OmdbRequest
import okhttp3.MultipartBody

/**
 * The first step of a list fetch: requests the categories of the stream type (the form post with
 * the panel's get_*_categories action, or the one-stream categories URL). [StreamCallbackForwarder]
 * hands them to [streamCategoryLoader], which then requests the streams themselves.
 */
internal class LoginCredentialFunction(
    private val callback: SdkCallback,
    private val repository: NetworkRepository,
    private val request: OmdbRequest
) : (PSLoginType, String, PSStreamType, String, String) -> Unit {

    override fun invoke(loginType: PSLoginType, baseUrl: String, streamType: PSStreamType, un: String, pwd: String) {
        val forwarder = StreamCallbackForwarder(repository, streamType, callback, request)
        if (loginType != PSLoginType.ONESTREAM && request.playlistType != PSPlaylistType.ONESTREAM) {
            val action = when (streamType) {
                PSStreamType.VOD -> "get_vod_categories"
                PSStreamType.SERIES -> "get_series_categories"
                else -> "get_live_categories"
            }
            val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("username", un)
                .addFormDataPart("password", pwd).addFormDataPart("action", action).build()
            repository.postRequest(ApiEndpoints.playerApiUrl(baseUrl), form, ApiEndpoints.actionUrl(baseUrl, un, pwd, action), forwarder)
        } else {
            val token = request.codeModeToken
                ?: return callback.onSdkError(IllegalStateException("Do not forget to pass required credential"))
            repository.getRequest(forwarder, ApiEndpoints.categoriesUrl(baseUrl, token, streamType.osName))
        }
    }
}
