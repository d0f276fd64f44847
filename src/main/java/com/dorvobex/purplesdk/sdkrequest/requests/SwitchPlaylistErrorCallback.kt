/*
 * On any PSError, continues the playlist switch with the stored completion and connection; the
 * error is never examined, so every error leads to that same step.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel

internal class SwitchPlaylistErrorCallback(
    private val switchRequest: PSSwitchPlaylistRequest,
    private val completion: OmdbRequest,
    private val connection: ConnectionInfoModel
) : (PSError) -> Unit {
    override fun invoke(error: PSError) {
        switchRequest.proceedSwitchPlaylist(completion, connection)
    }
}
