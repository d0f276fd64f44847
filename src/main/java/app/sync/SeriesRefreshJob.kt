package app.sync

import app.importer.StreamImporter
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

/**
 * The series refresh of an M3U connection: the playlist is imported again over the connection's
 * series, and the stored refresh record, typed SERIES, carries the imported count. [onComplete]
 * gets 3 on the main thread once both are stored. The playlist is read from [inputStream] when the
 * job is made, before its sender closes it.
 */
class SeriesRefreshJob(
    private val repository: StreamRepository,
    inputStream: InputStream,
    private val onComplete: (Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    private val playlist = inputStream.readBytes()

    override suspend fun invoke(scope: CoroutineScope) {
        val uid = repository.psData.connectionInfoModel.uid
        repository.database.seriesDao().deleteSeriesByConnection(uid)
        val count = StreamImporter.importStreams(repository.database, playlist.inputStream(), uid, ArrayList(), ArrayList(), ArrayList(), true)
        repository.database.refreshDataDao().replaceRefreshData(RefreshDataModel().apply {
            connectionId = uid
            streamType = PSStreamType.SERIES
            this.count = count
        })
        launchOnMain { onComplete(3) }
    }
}
