/*
 * Finishes a reseller-code login when the SDK reports the resolved DNS. It switches the shared
 * builder to LOGIN_WITH_CODE, marks ONE_STREAM servers as ONESTREAM playlists and sets the builder
 * URL to the server base. It then calls buildAndLaunch with a LoginPlaylistCallback carrying the
 * reseller code. A plain onSdkResponse does nothing, and tokens are stored on the builder.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import callback.SdkCallback
import app.api.DnsInfoModel
import com.dorvobex.purplesdk.sdkexception.AccountExpiredException
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSDnsAuthType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import java.io.InputStream

class ResellerCodeCallback(
    private val builder: OmdbRequest,
    private val request: PSLoginRequest,
    private val resellerCode: String
) : SdkCallback {

    override fun onSdkError(t: Throwable) {
        // Code 4 is used for AccountExpiredException and code 1 for everything else.
        when (t) {
            is AccountExpiredException -> {
                request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 4, it) }
            }

            else -> {
                request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
            }
        }
    }


    override fun onSdkResponse(response: Any?) {

    }

    override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {

        builder.loginType = PSLoginType.LOGIN_WITH_CODE

        // For any other dnsAuthType, playlistType is left as it was.
        if (builder.dnsAuthType == PSDnsAuthType.ONE_STREAM) {
            builder.playlistType = PSPlaylistType.ONESTREAM
        }
        // Strip the API endpoint paths to keep only the server base URL
        val replacePath = dnsInfoModel.url
            .replace("/player_api.php", "")
            .replace("/play/b2c/v1/auth", "")
        // Each occurrence of either path is removed, so a url ending in /player_api.php becomes
        // just its base, and a url with neither path stays unchanged. The builder must hold this
        // url before buildAndLaunch reads it.
        builder.url = replacePath
        request.psAuthData.buildAndLaunch(
            response, builder,
            builder.isPrimary, builder.pinCode, builder.expiresAt,
            callback = LoginPlaylistCallback(request, builder, resellerCode)
        )
    }

    override fun onSdkToken(token: String) {
        builder.token = token
    }


    override fun onSdkVpnResponse(vpn: VpnModel) {

    }

    override fun onSdkResponseInInputStream(inputStream: InputStream) {
    }

    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
    }

}
