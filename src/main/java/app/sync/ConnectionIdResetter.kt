package app.sync

import com.dorvobex.purplesdk.sdkmodels.entity_models.XstreamUserInfoModel

class ConnectionIdResetter(
    private val userInfo: XstreamUserInfoModel,
    private val container: StreamRepository
) : () -> Unit {
    override fun invoke() {
        // Sets the user info and the active connection to the same uid, 1, so they agree.
        userInfo.apply { connectionId = 1L }
        container.psData.connectionInfoModel.uid = 1L
    }
}
