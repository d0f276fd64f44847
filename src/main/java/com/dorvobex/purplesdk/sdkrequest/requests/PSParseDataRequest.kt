/*
 * Parses a response string the caller already holds into stored playlist data and reports the
 * result to the listeners. The app type picks which repository call does the parsing.
 * ParseDataBuilder collects the response, the type and the listeners; its execute method creates a
 * new request, copies the listeners onto it and calls init. The repository is looked up only when
 * init first uses it.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.sync.StreamRepository
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkrequest.builders.PSLoginRequestBuilder
import org.koin.core.component.KoinComponent

public class PSParseDataRequest : KoinComponent {
	private val TAG: String = PSParseDataRequest::class.java.simpleName
	public var hErrorListener: ((PSError) -> Unit)? = null
	public var hSuccessListener: ((Int) -> Unit)? = null

	private fun init(
		hResponse: String?,
		hAppType: Int?,
	) {
		// Only app types 0 and 1 are parsed; any other type, or none, does nothing
		when (hAppType) {
			0 ->
				psAuthData.loadConnectionInfor(hResponse, null) { errorCodeNew, playlistIdNew, playlists ->
					if (errorCodeNew != null) {
						// Type 0 errors carry only a code, with no throwable.
						hErrorListener?.let { ErrorDispatcher.dispatch(null, errorCodeNew, it) }
					} else {
						hSuccessListener?.invoke(playlists)
					}
				}
			1 ->
				psAuthData.portalLoginAction(hResponse, null) { errorCode, playlistId, playlists, categories, errorData ->
					if (errorCode != null) {
						// Type 1 passes the repository's errorData along with the code.
						hErrorListener?.let { ErrorDispatcher.dispatch(errorData, errorCode, it) }
					} else {
						hSuccessListener?.invoke(playlists)
					}
				}
			else -> {}
		}
	}

	/**
	 * Because this is lazy, a type other than 0 or 1 never causes the repository lookup.
	 */
	private val psAuthData: StreamRepository by lazy(PSParseDataLazy(this))

	public class ParseDataBuilder() : PSLoginRequestBuilder {
		private var hResponse: String? = null
		private var hAppType: Int? = null
		private var hSuccessListener: ((Int) -> Unit)? = null
		private var hErrorListener: ((PSError) -> Unit)? = null

		// The no-argument constructor leaves both the response and the type null, so execute then
		// does nothing: a null type falls to the else branch.
		public constructor(
			response: String,
			hAppType: Int,
		) : this() {
			this.hResponse = response
			this.hAppType = hAppType
		}

		// Has no effect here; it only returns the builder so calls can be chained.
		public override fun setAsDefaultProfile(): ParseDataBuilder = this

		public override fun onError(listener: (PSError) -> Unit): ParseDataBuilder {
			hErrorListener = listener
			return this
		}

		public override fun onResponse(listener: (Int) -> Unit): ParseDataBuilder {
			hSuccessListener = listener
			return this
		}

		public fun execute() {
			val request =
				PSParseDataRequest().apply {
					hSuccessListener = this@ParseDataBuilder.hSuccessListener
					hErrorListener = this@ParseDataBuilder.hErrorListener
				}
			request.init(hResponse, hAppType)
		}
	}
}
