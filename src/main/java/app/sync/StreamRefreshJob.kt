package app.sync

import app.parser.StreamParser
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import java.io.InputStream

suspend fun StreamRefreshJob(repository: StreamRepository, inputStream: InputStream, callback: () -> Unit) {
    val uid = repository.psData.connectionInfoModel.uid
    val existingLive  = ArrayList<Any>()
    val existingVod   = ArrayList<Any>()
    val existingSer   = ArrayList<Any>()
    val existingEpgs  = ArrayList<Any>()
    repository.database.getEpgDao().getEpgEntries(uid)

    // The parser receives the database directly; only its returned count is recorded below.
    val streamCount = StreamParser.parse(repository.database, inputStream, uid, existingLive, existingVod, existingSer, existingEpgs)
    repository.database.getRefreshDataDao().upsertRefreshData(
        RefreshDataModel().apply {
            this.connectionId = repository.psData.connectionInfoModel.uid
            this.streamType = PSStreamType.LIVE
            this.count = streamCount
        }
    )
    // Unlike the other sync jobs there is no catch here, so a parse failure skips the callback and
    // propagates.
    launchOnMain { callback.invoke() }
}
