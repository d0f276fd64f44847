/*
 * Posts a PIN login to url as a multipart form with the fields userid and pwd, also passing
 * ApiEndpoints.userPinUrl(url, id, pin); PsLoginInit14Callback handles the reply with the same
 * request and playlist.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import app.api2.ApiEndpoints
import okhttp3.MultipartBody

internal class PSLoginWithPinFunction(
    private val request: PSLoginRequest,
    private val playlist: OmdbRequest
) : (String, String, String) -> Unit {

    override fun invoke(
        url: String,
        id: String,
        pin: String
    ) {
        request.psApiRepository.postRequest(
            url,
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userid", id)
                .addFormDataPart("pwd", pin)
                .build(),
            ApiEndpoints.userPinUrl(url, id, pin),
            PsLoginInit14Callback(request, playlist)
        )

    }
}
