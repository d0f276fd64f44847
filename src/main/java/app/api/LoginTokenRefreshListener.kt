/*
 * Supplies fresh login tokens for ClientConfig. Each refresh reads the stored credentials from
 * PSPrefs and passes both of them, with a cloud login action wrapping refreshedToken, to
 * letIfNotNull.
 */
package app.api

import app.api2.letIfNotNull
import app.network.ClientConfig
import com.dorvobex.purplesdk.sdkpref.PSPrefs

class LoginTokenRefreshListener : ClientConfig {
    override fun onUserLoginRefreshed(refreshedToken: (String?) -> Unit) {

        val pUserLoginCModel = PSPrefs.pUserLoginCModel
        pUserLoginCModel.let { pUserLoginCModel ->
            letIfNotNull(
                pUserLoginCModel.email,
                pUserLoginCModel.password,
                UserCloudLoginAction(refreshedToken)
            )
        }
    }

    override fun onMediaLoginRefreshed(refreshedToken: (String?) -> Unit) {

        val pMediaDataLoginCModel = PSPrefs.pMediaDataLoginCModel
        // The lambda parameter reuses the name pUserLoginCModel, but it holds the media login
        // model read from pMediaDataLoginCModel.
        pMediaDataLoginCModel.let { pUserLoginCModel ->
            letIfNotNull(
                pUserLoginCModel.userName,
                pUserLoginCModel.password,
                MediaCloudLoginAction(refreshedToken)
            )
        }
    }
}
