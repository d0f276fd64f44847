/*
 * Sends a stream-list request for one stream type and lets the repository deliver the reply to the
 * SDK callback. The route depends on the login and playlist types, and the token route needs a
 * configured token.
 */
package app.api

import config.OmdbRequest
import callback.SdkCallback
import app.api2.ApiEndpoints
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import okhttp3.MultipartBody

/**
 * Type-based route for stream-specific API requests.
 * ONESTREAM requests go to the content URL built with the configured API key;
 * others send a multipart form request.
 */
internal class StreamLoginHandler(
    val callback: SdkCallback,
    val repository: NetworkRepository,
    val config: OmdbRequest
) : (PSLoginType, String, PSStreamType, String, String) -> Unit {

    override fun invoke(
        loginType: PSLoginType,
        baseUrl: String,
        streamType: PSStreamType,
        un: String,
        pwd: String
    ) {
        // If either the login type or the configured playlist type is ONESTREAM, the token route
        // is used.
        if (loginType != PSLoginType.ONESTREAM &&
            config.playlistType != PSPlaylistType.ONESTREAM) {
            // The form carries the username, the password and the stream type's action value, and
            // the action URL with the same credentials is passed alongside.
            repository.postRequest(
                ApiEndpoints.playerApiUrl(baseUrl),
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("username", un)
                    .addFormDataPart("password", pwd)
                    .addFormDataPart("action", streamType.stream)
                    .build(),
                ApiEndpoints.actionUrl(baseUrl, un, pwd, streamType.stream),
                callback
            )
        } else {
            val apiKey = config.codeModeToken
            if (apiKey != null) {
                repository.getRequest(
                    callback,
                    ApiEndpoints.contentUrl(baseUrl, apiKey, streamType.osName)
                )
            } else {
                // Without a token no request is sent, and the error goes straight to the callback.
                callback.onSdkError(IllegalStateException("Do not forget to pass required credential"))
            }
        }
    }
}
