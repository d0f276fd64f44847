/*
 * Handles the response to a MAC-based login step by reading an "ip" field from a JSON string reply
 * and passing it, with the request, builder, MAC key and app name, to a PSLoginIpCallback.
 * Failures reported here, and exceptions thrown by that next step, go to the request's error
 * listener with code 1.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.DnsInfoModel
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import config.OmdbRequest
import app.api2.optStringOrEmpty
import org.json.JSONObject
import java.io.InputStream

internal class PSLoginMacCallback(
	private val request: PSLoginRequest,
	private val builder: OmdbRequest,
	private val macKey: String,
	private val appName: String
) : SdkCallback {
	override fun onSdkResponse(o: Any?) {
		val onCallback = PSLoginIpCallback(request, builder, macKey, appName)
		// Passes on the "ip" field of a JSON string response, or "" if there is none or it can't be parsed
		val ip = try {
			(o as? String)?.let { JSONObject(it).optStringOrEmpty("ip") } ?: ""
		} catch (e: Exception) {
			""
		}
		// An exception from the next step goes to onSdkError rather than out to the caller that
		// delivered the response.
		runCatching { onCallback.invoke(ip) }.onFailure(::onSdkError)
	}

	override fun onSdkError(t: Throwable) {
		// Nothing is reported when the request has no error listener.
		request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
	}

	override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
	}

	override fun onSdkResponseInInputStream(inputStream: InputStream) {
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
}
