package com.dorvobex.purplesdk.sdkrequest.requests

import app.sync.LoginCodeJob
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.XstreamUserInfoModel
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import kotlinx.coroutines.launch

/**
 * Ends a device activation once the playlists of an earlier one are gone: the playlists of the
 * server's reply are stored, the first becomes the current connection, with its panel account (by
 * which a later start finds it and goes home), and the login reports success 1. A reply without
 * playlists ends in ActivateDeviceErrorCoroutine.
 */
internal fun ActivateDeviceBlock(request: PSLoginRequest) {
    request.psAuthData.scope.launch {
        LoginCodeJob(request.psAuthData, request.activationReply) { connections ->
            val first = (connections as? List<*>)?.firstOrNull() as? ConnectionInfoModel
            if (first != null) {
                request.psData.connectionInfoModel = first
                PSPrefs.setConnectionModel(first)
                request.dbScope.launch {
                    request.psDatabase.xstreamUserInfoDao()
                        .replace(XstreamUserInfoModel(connectionId = first.uid, username = first.username, password = first.password))
                    launchOnMain { request.hSuccessListener?.invoke(1) }
                }
            } else {
                request.dbScope.launch { ActivateDeviceErrorCoroutine(request, null).run() }
            }
        }
    }
}
