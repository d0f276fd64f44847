/*
 * Changes a profile's parental pin, and goes through the cloud only when sync is on and the
 * builder has a profile id. Both paths end in the same ParentalPinCallback, which carries the new
 * pin and the local profile id. The cloud path reaches it through ChangeProfileParentalPinCallback
 * after ChangeParentalPinFlow runs on the repository scope.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import cloudapi.ChangeParentalPinFlow
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

/**
 * Changes the parental pin in the cloud when cloud sync is on and a profile id is known,
 * otherwise applies the change locally only.
 */
class ChangeParentalPinLambda(
    val request: PMediaMCloudLoginRequest,
    val callback: PMediaMCloudLoginRequest.MediaMUserBuilder<*>,
) : Function3<String, Long, String, Unit> {
    override fun invoke(
        baseUrl: String,
        userProfileId: Long,
        newParentalPin: String,
    ) {
        val parentalPinCallback = ParentalPinCallback(request, newParentalPin, callback, userProfileId)
        if (PurpleSDK.isCloudSyncOn() && callback.profileId != null) {
            val map = mapOf("new_parental_pin" to newParentalPin)
            val apiRepository = request.pSMediaManagementCloudApiRepository
            val profileId = callback.profileId
            // The !! relies on the null check in the condition above.
            val url = ApiEndpoints.changeParentalPinUrl(baseUrl, profileId!!)
            val cloudCallback = ChangeProfileParentalPinCallback(parentalPinCallback)
            apiRepository.scope.launch(block = ChangeParentalPinFlow(apiRepository, url, map, cloudCallback, null))
        } else {
            parentalPinCallback.invoke("")
        }
    }
}
