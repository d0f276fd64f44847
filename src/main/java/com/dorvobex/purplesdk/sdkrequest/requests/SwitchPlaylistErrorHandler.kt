package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import device.DeviceInfo

// Continues the playlist switch even when the preceding step reported an error.
class SwitchPlaylistErrorHandler(
    private val request: PSSwitchPlaylistRequest,
    private val listener: DeviceInfo,
    private val connectionInfo: ConnectionInfoModel,
) : (PSError) -> Unit {
    /**
     * The error value is ignored, so any failure still leads to the same proceedSwitchPlaylist
     * call.
     */
    override fun invoke(it: PSError) {
        PSSwitchPlaylistRequest.proceedSwitchPlaylist(request, listener, connectionInfo)
    }
}
