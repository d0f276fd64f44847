/*
 * Fetches a VPN server list from a URL and hands it to the success listener. VpnBuilder collects
 * the URL and the listeners, and execute creates a request, copies the listeners onto it and calls
 * init. A null or empty URL never reaches the network and is reported with code -1 and no
 * throwable. Of the callbacks, only onSdkVpnResponse and onSdkError do anything.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.DnsInfoModel
import app.api.NetworkRepository
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.VPN
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkrequest.builders.PSVpnRequestBuilder
import org.koin.core.component.KoinComponent
import java.io.InputStream

public class PSVpnRequest : KoinComponent {
	private var hErrorListener: ((PSError) -> Unit)? = null
	private var hSuccessListener: ((ArrayList<VPN>) -> Unit)? = null

	private fun init(url: String?) {
		// For example, a URL of "" fails this check and goes straight to the -1 report below.
		if (url != null && url.isNotEmpty()) {
			psApiRepository.fetchPage(
				url,
				object : SdkCallback {
					override fun onSdkResponse(o: Any?) {
					}

					override fun onSdkToken(token: String) {
					}

					override fun onSdkResponseInInputStream(inputStream: InputStream) {
					}

					override fun onSdkResponseWithDns(
						o: Any?,
						dnsInfoModel: DnsInfoModel,
					) {
					}

					override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
					}

					override fun onSdkVpnResponse(vpn: VpnModel) {
						// ArrayList(...) copies vpnList, so the listener gets its own list rather
						// than the model's.
						hSuccessListener?.invoke(ArrayList(vpn.vpnList))
					}

					override fun onSdkError(t: Throwable) {
						// Network failures use code 1, which keeps them apart from the -1 reported
						// for a missing URL.
						hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
					}
				},
			)
		} else {
			hErrorListener?.let { ErrorDispatcher.dispatch(null, -1, it) }
		}
	}

	/**
	 * Because this is lazy, a null or empty URL never causes the repository lookup.
	 */
	private val psApiRepository: NetworkRepository by lazy(VpnRepositoryLazy(this))

	public class VpnBuilder() : PSVpnRequestBuilder {
		private var hUrl: String? = null
		private var hSuccessListener: ((ArrayList<VPN>) -> Unit)? = null
		private var hErrorListener: ((PSError) -> Unit)? = null

		// Using the no-argument constructor instead leaves hUrl null, so execute reports -1.
		public constructor(url: String) : this() {
			this.hUrl = url
		}

		public override fun onError(listener: (PSError) -> Unit): VpnBuilder {
			hErrorListener = listener
			return this
		}

		public override fun onResponse(listener: (ArrayList<VPN>) -> Unit): VpnBuilder {
			hSuccessListener = listener
			return this
		}

		public fun execute() {
			val request =
				PSVpnRequest().apply {
					hSuccessListener = this@VpnBuilder.hSuccessListener
					hErrorListener = this@VpnBuilder.hErrorListener
				}
			request.init(hUrl)
		}
	}
}
