package app.sync

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel

class LoadConnectionInfoJob(
    private val repository: StreamRepository,
    private val uid: Long,
    private val onResult: (ConnectionInfoModel?) -> Unit,
) {
    suspend operator fun invoke() {
        val result: ConnectionInfoModel? =
            repository.database.connectionInfoDao().fetchConnectionInfoWithUid(uid)

        // A null result from the lookup is passed through unchanged. The callback runs on the main
        // thread.
        launchOnMain { onResult(result) }
    }
}
