/*
 * Turns a six-argument call into one repository.postRequest. It builds the player API URL, a
 * stream form and a stream-action URL from the arguments and passes the callback along.
 */
package app.api

import app.api2.ApiEndpoints
import callback.SdkCallback
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType

internal class StreamRequestLambda(
    private val repository: NetworkRepository,
    private val callback: SdkCallback
) : Function6<PSLoginType, String, PSStreamType, String, String, String, Unit> {

    override fun invoke(
        loginType: PSLoginType,
        url: String,
        streamType: PSStreamType,
        unm: String,
        pwd: String,
        streamId: String
    ) {
        // buildStreamForm takes streamId before the credentials, unlike invoke's own parameter
        // order.
        repository.postRequest(
            ApiEndpoints.playerApiUrl(url),
            ApiEndpoints.buildStreamForm(streamType, streamId, unm, pwd),
            ApiEndpoints.streamActionUrl(url, unm, pwd, streamType, streamId),
            callback
        )
    }
}
