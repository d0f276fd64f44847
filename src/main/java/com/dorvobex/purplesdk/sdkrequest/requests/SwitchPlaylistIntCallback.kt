/*
 * Whatever integer code arrives, continues the playlist switch with the stored completion and
 * connection; the code value is never read.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel

internal class SwitchPlaylistIntCallback(
    private val switchRequest: PSSwitchPlaylistRequest,
    private val completion: OmdbRequest,
    private val connection: ConnectionInfoModel
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        switchRequest.proceedSwitchPlaylist(completion, connection)
    }
}
