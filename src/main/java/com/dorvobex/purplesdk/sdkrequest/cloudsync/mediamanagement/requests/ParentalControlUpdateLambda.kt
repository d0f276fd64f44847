/*
 * Function object that sends a parental control change either to the cloud or to local storage.
 * When cloud sync is on and the active profile has a profile id, it hands the change, control id,
 * base URL and callback to UpdateParentalControlAction. Otherwise it calls the request's local
 * update with the callback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.UpdateParentalControl

internal class ParentalControlUpdateLambda(
    private val request: PMMParentalControlRequest,
    private val callback: PMMParentalControlRequest.UpdateParentalControlToCloudMediaMBuilder,
) : (String, UpdateParentalControl, String) -> Unit {
    override fun invoke(baseUrl: String, updateParentalControlModel: UpdateParentalControl, controlId: String) {
        if (
            PurpleSDK.isCloudSyncOn()
        ) {
            val profileId = request.psData.activeProfile?.profileId
            val action = UpdateParentalControlAction(
                controlId,
                updateParentalControlModel,
                request,
                baseUrl,
                callback
            )
            // Without an active cloud profile the change is only stored locally
            profileId?.let { action.invoke(it) }
                ?: PMMParentalControlRequest.updateLocal(request, callback)
        } else {
            // With sync off, only the local path runs.
            PMMParentalControlRequest.updateLocal(request, callback)
        }
    }

}
