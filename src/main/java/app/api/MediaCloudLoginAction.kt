/*
 * Builds and runs a media cloud login from the given user name and password. The same onFailure
 * function backs both the success handler and the error handler. On error, it receives null.
 */
package app.api

import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests.PMediaMCloudLoginRequest

internal class MediaCloudLoginAction(private val onFailure: (String?) -> Unit) : (String, String) -> Unit {
    override fun invoke(userName: String, password: String) {
        PMediaMCloudLoginRequest.LoginMediaMUserBuilder()
            .setUserName(userName).setPassword(password)
            .onSuccessResponse(StringCallbackInvoker(onFailure))
            .onErrorResponse(ErrorCallback(onFailure))
            .execute()
    }
}
