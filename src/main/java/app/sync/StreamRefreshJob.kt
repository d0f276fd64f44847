package app.sync

import app.importer.StreamImporter
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

/**
 * Imports the connection's whole M3U playlist; [callback] gets 3 on the main thread when it is
 * stored. The playlist is read from [inputStream] when the job is made, before its sender closes it.
 */
class StreamRefreshJob(
    private val repository: StreamRepository,
    inputStream: InputStream,
    private val callback: (Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    private val playlist = inputStream.readBytes()

    override suspend fun invoke(scope: CoroutineScope) {
        val uid = repository.psData.connectionInfoModel.uid
        val existingLive  = ArrayList<Any>()
        val existingVod   = ArrayList<Any>()
        val existingSer   = ArrayList<Any>()
        val existingEpgs  = ArrayList<Any>()

        // The parser receives the database directly; only its returned count is recorded below.
        val streamCount = StreamImporter.importStreams(repository.database, playlist.inputStream(), uid, existingLive, existingVod, existingSer, true)
        repository.database.refreshDataDao().replaceRefreshData(
            RefreshDataModel().apply {
                this.connectionId = repository.psData.connectionInfoModel.uid
                this.streamType = PSStreamType.LIVE
                this.count = streamCount
            }
        )
        // Unlike the other sync jobs there is no catch here, so a parse failure skips the callback and
        // propagates.
        launchOnMain { callback.invoke(3) }
    }
}
