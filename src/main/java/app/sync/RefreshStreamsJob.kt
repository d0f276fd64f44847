/*
 * Rebuilds the current connection's channel list from a playlist. It deletes the connection's
 * existing rows, imports the buffered bytes, stores the import count as a VOD refresh record, and
 * then calls onComplete with 3 on the main thread. The job does not catch exceptions itself.
 */
package app.sync

import app.importer.StreamImporter
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

class RefreshStreamsJob(
    private val repository: StreamRepository,
    inputStream: InputStream,
    private val onComplete: (Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    // Read when the job is made, before the sender closes the stream.
    private val playlist = inputStream.readBytes()

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val uid = repository.psData.connectionInfoModel.uid
        // Cleared first, so the import does not add to rows left from an earlier load.
        repository.database.channelListDao().deleteByConnection(uid)

        // the three backup lists are empty
        val count = StreamImporter.importStreams(
            repository.database,
            playlist.inputStream(),
            repository.psData.connectionInfoModel.uid,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            true,
        )

        val model = RefreshDataModel()
        model.connectionId = repository.psData.connectionInfoModel.uid
        model.streamType = PSStreamType.VOD
        model.count = count
        repository.database.refreshDataDao().replaceRefreshData(model)
        launchOnMain { onComplete(3) }
    }
}
