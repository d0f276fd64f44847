/*
 * Continues a login once the SDK answers. The token callback stores the token on the shared
 * OmdbRequest builder. The response callback sets a playlist type on the builder, chosen from its
 * login type, then passes the response and builder to psAuthData.buildAndLaunch with a
 * PlaylistAddCallback. Errors go to the request's error listener. The builder object itself is
 * handed on, so any field set here, the token included, travels with it.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import callback.SdkCallback
import app.api.DnsInfoModel
import com.dorvobex.purplesdk.sdkexception.AccountExpiredException
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import java.io.InputStream

internal class InitLoginCallback(
    private val builder: OmdbRequest,
    private val request: PSLoginRequest
) : SdkCallback {

    override fun onSdkError(t: Throwable) {
        // AccountExpiredException is reported with code 4 and any other throwable with code 1.
        // Both are skipped when hErrorListener is null.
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

        // XSTREAM and ONESTREAM set the matching playlistType before buildAndLaunch reads the
        // builder. Any other login type keeps the playlistType the builder already carries. The
        // buildAndLaunch call is the same in all three branches.
        when (builder.loginType) {
            PSLoginType.XSTREAM -> {
                builder.playlistType = PSPlaylistType.XSTREAM
                request.psAuthData.buildAndLaunch(
                    response, builder,
                    builder.isPrimary, builder.pinCode, builder.expiresAt,
                    callback = PlaylistAddCallback(
                        builder,
                        request
                    )
                )

            }

            PSLoginType.ONESTREAM -> {
                builder.playlistType = PSPlaylistType.ONESTREAM
                request.psAuthData.buildAndLaunch(
                    response, builder,
                    builder.isPrimary, builder.pinCode, builder.expiresAt,
                    callback = PlaylistAddCallback(
                        builder,
                        request
                    )
                )
            }

            else -> {
                request.psAuthData.buildAndLaunch(
                    response, builder,
                    builder.isPrimary, builder.pinCode, builder.expiresAt,
                    callback = PlaylistAddCallback(
                        builder,
                        request
                    )
                )
            }
        }
    }

    override fun onSdkResponseInInputStream(inputStream: InputStream) {
    }

    override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {
    }

    override fun onSdkToken(token: String) {
        builder.token = token
    }

    override fun onSdkVpnResponse(vpn: VpnModel) {
    }

    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
    }

}
