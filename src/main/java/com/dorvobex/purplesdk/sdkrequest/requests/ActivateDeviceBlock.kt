package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkpref.PSPrefs

/**
 * Ends a device activation: its first playlist becomes the current connection and the login
 * reports success 1.
 */
internal fun ActivateDeviceBlock(request: PSLoginRequest) {
    PSPrefs.setConnectionModel(request.psData.connectionInfoModel)
    request.hSuccessListener?.invoke(1)
}
