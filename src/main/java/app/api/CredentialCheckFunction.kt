/*
 * A function object that searches content for the ONESTREAM login or playlist type. It builds a
 * search URL from the base URL, the stream type's osName, the search word, and the request's token
 * and paging values, then hands it with the callback to the repository's getRequest.
 */
package app.api

import app.api2.ApiEndpoints
import config.OmdbRequest
import callback.SdkCallback
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdknums.PSStreamType

class CredentialCheckFunction(
    private val callback: SdkCallback,
    private val repository: NetworkRepository,
    private val credentials: OmdbRequest
) : (PSLoginType, String, PSStreamType, String) -> Unit {
    override fun invoke(
        loginType: PSLoginType,
        url: String,
        streamType: PSStreamType,
        searchWord: String
    ) {
        // Either source being ONESTREAM is enough; in every other case the call does nothing, not
        // even an error callback.
        if (loginType == PSLoginType.ONESTREAM || credentials.playlistType == PSPlaylistType.ONESTREAM) {
            val key = credentials.codeModeToken
            if (key != null) {
                repository.getRequest(callback, ApiEndpoints.searchContentUrl(url, key, streamType.osName, searchWord, credentials.page, credentials.perPage))
            } else {
                // A missing token is reported instead of building the search URL.
                callback.onSdkError(IllegalStateException("Do not forget to pass required credential"))
            }
        }
    }
}
