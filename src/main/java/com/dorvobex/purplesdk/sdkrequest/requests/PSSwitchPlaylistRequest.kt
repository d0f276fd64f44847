/*
 * Switches to the playlist stored under a uid through a chain of asynchronous steps. First it
 * loads basic connection info and hands it to ConnectionInfoHandler. Then proceedSwitchPlaylist
 * logs in over the network, connectionLogin stores the result, and loadConnectionInfor reloads the
 * data before the playlist count goes to the success listener. A failure at any step ends the
 * chain and sends its code to the error listener. SwitchPlaylistBuilder sets only the uid and the
 * listeners.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.DnsInfoModel
import app.api.NetworkRepository
import app.sync.StreamRepository
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkexception.AccountExpiredException
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdkrequest.builders.PSLoginRequestBuilder
import config.OmdbRequest
import org.koin.core.component.KoinComponent
import java.io.InputStream

public class PSSwitchPlaylistRequest : KoinComponent {
	private val TAG: String = PSSwitchPlaylistRequest::class.java.simpleName
	public var hErrorListener: ((PSError) -> Unit)? = null
	public var hSuccessListener: ((Int) -> Unit)? = null

	private fun init(request: OmdbRequest) {
		psAuthData.loadBasicConnectionInfor(
			request.uid,
		) { errorCode: Int?, connection: ConnectionInfoModel?, playlists: Int ->
			if (errorCode != null) {
				hErrorListener?.let { ErrorDispatcher.dispatch(null, errorCode, it) }
			} else {
				// When errorCode is null, the repository is expected to supply a connection; a
				// null here would throw a NullPointerException.
				ConnectionInfoHandler(this, request)(connection!!)
			}
		}
	}

	internal fun proceedSwitchPlaylist(
		request: OmdbRequest,
		connectionItemBasic: ConnectionInfoModel,
	) {
		psApiRepository.login(
			request,
			object : SdkCallback {
				override fun onSdkResponse(o: Any?) {
					if (request.playlistType == PSPlaylistType.ONESTREAM) {
						request.playlistType = PSPlaylistType.ONESTREAM
					}

					// The raw server response is passed on unchanged. request.token holds whatever
					// onSdkToken last stored on this shared request object.
					psAuthData.connectionLogin(
						o,
						request,
						connectionItemBasic,
						false,
						request.uid,
						request.playlistId,
						onCompleteListener = { errorCode, playlist, message ->
							if (errorCode != null) {
								hErrorListener?.let { ErrorDispatcher.dispatch(null, errorCode, it) }
							} else {
								// The playlist produced by the login is reloaded through the same
								// call that PSParseDataRequest uses for app type 0.
								psAuthData.loadConnectionInfor(
									playlist,
									user = null,
									callBackFinal = { errorCodeNew, playlistIdNew, playlists ->
										if (errorCodeNew != null) {
											hErrorListener?.let { ErrorDispatcher.dispatch(null, errorCodeNew, it) }
										} else {
											hSuccessListener?.invoke(playlists)
										}
									},
								)
							}
						},
					)
				}

				override fun onSdkToken(token: String) {
					// Storing the token on the request object makes it visible to every later step
					// that reads this request.
					request.token = token
				}

				override fun onSdkResponseInInputStream(inputStream: InputStream) {
				}

				override fun onSdkResponseWithDns(
					o: Any?,
					dnsInfoModel: DnsInfoModel,
				) {
				}

				override fun onSdkVpnResponse(vpn: VpnModel) {
				}

				override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
				}

				override fun onSdkError(t: Throwable) {
					// An expired account is reported with code 4; every other failure is reported
					// with code 1.
					when (t) {
						is AccountExpiredException -> {
							hErrorListener?.let { ErrorDispatcher.dispatch(t, 4, it) }
						}
						else -> hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
					}
				}
			},
		)
	}

	/**
	 * Both repositories are resolved lazily through Koin on first use. psAuthData is internal so
	 * that PSSwitchPlaylistConnectionCallback can reach it.
	 */
	internal val psApiRepository: NetworkRepository by lazy(KoinRepositoryLookup(this))
	internal val psAuthData: StreamRepository by lazy(KoinBundleLookup(this))

	public class SwitchPlaylistBuilder(private var hUid: Long) : PSLoginRequestBuilder {
		private var hLoginType: PSLoginType? = null
		private var hIsCurrentLogin: Boolean = false
		private var hSuccessListener: ((Int) -> Unit)? = null
		private var hErrorListener: ((PSError) -> Unit)? = null

		public override fun setAsDefaultProfile(): SwitchPlaylistBuilder = this

		public override fun onError(listener: (PSError) -> Unit): SwitchPlaylistBuilder {
			hErrorListener = listener
			return this
		}

		public override fun onResponse(listener: (Int) -> Unit): SwitchPlaylistBuilder {
			hSuccessListener = listener
			return this
		}

		// The builder has no setters for login type or current-login, so loginType always stays
		// null and isCurrentLogin always stays false.
		public fun execute() {
			val builder =
				OmdbRequest().apply {
					loginType = hLoginType
					isCurrentLogin = hIsCurrentLogin
					uid = hUid
				}
			val request =
				PSSwitchPlaylistRequest().apply {
					hSuccessListener = this@SwitchPlaylistBuilder.hSuccessListener
					hErrorListener = this@SwitchPlaylistBuilder.hErrorListener
				}
			request.init(builder)
		}
	}
}
