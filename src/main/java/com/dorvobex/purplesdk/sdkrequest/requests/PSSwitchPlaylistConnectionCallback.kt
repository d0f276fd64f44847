/*
 * Continues a playlist switch once the server's reply arrives as a stream. It loads the connection
 * through the request's stored-data repository, using the builder's config and the uid of the
 * connection it was given, and lets SwitchPlaylistSuccessCallback report the outcome. Errors go to
 * the request's error listener with code 1.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.DnsInfoModel
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import config.OmdbRequest
import java.io.InputStream

internal class PSSwitchPlaylistConnectionCallback(
	private val request: PSSwitchPlaylistRequest,
	private val builder: OmdbRequest,
	private val connection: ConnectionInfoModel,
) : SdkCallback {
	override fun onSdkResponseInInputStream(inputStream: InputStream) {
		// Uses the request's lazily resolved repository, so the lookup happens here if it has not
		// happened yet.
		val previous = request.psAuthData
		val psConfig = builder
		// A null playlistId is passed on as true; any set value, even an empty one, is
		// passed on as false.
		val hasNoPlaylistId = psConfig.playlistId == null
		// The uid comes from the connection passed in at construction, not from the builder.
		val uid = connection.uid
		val onCompletion = SwitchPlaylistSuccessCallback(request)
		previous.loadConnection(psConfig, hasNoPlaylistId, uid, onCompletion)
	}

	override fun onSdkError(t: Throwable) {
		request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
	}

	override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
	}

	override fun onSdkResponseWithDns(
		o: Any?,
		dnsInfoModel: DnsInfoModel,
	) {
	}

	override fun onSdkToken(token: String) {
	}

	override fun onSdkVpnResponse(vpn: VpnModel) {
	}

	override fun onSdkResponse(o: Any?) {
	}
}
