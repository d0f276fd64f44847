package app.api

import com.dorvobex.purplesdk.sdkpref.PSPrefs
import com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests.PULoginRequest

/**
 * Logs the user-cloud account in again; [onToken] gets the new access token, which the login
 * stored, or null when the login fails.
 */
internal class UserCloudLoginAction(private val onToken: (String?) -> Unit) : (String, String) -> Unit {
    override fun invoke(email: String, password: String) {
        PULoginRequest.LoginCloudUserBuilder()
            .setEmail(email).setPassword(password)
            .onSuccessResponse { _, _ -> onToken(PSPrefs.getPurpleUserAccessToken()) }
            .onErrorResponse(ErrorCallback(onToken))
            .execute()
    }
}
