/*
 * Sets both the account's connectionId and the current connection's uid to 1 when invoked.
 */
package app.sync

import com.dorvobex.purplesdk.sdkmodels.entity_models.XstreamUserInfoModel

class ResetConnectionAction(
    private val result: XstreamUserInfoModel,
    private val repository: StreamRepository,
) : () -> Unit {

    override fun invoke() {
        result.connectionId = 1
        repository.psData.connectionInfoModel.uid = 1
    }
}
