package app.sync

import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope

class StreamFetcher(
    private val streamType: PSStreamType?,
    private val repository: StreamRepository,
    private val streamId: String?,
    private val year: String?
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        // The release year that a movie's or show's details gave (year) is stored on that
        // stream (streamId holds its id) of the current connection; other types do nothing.
        when (streamType) {
            PSStreamType.VOD -> repository.database.channelListDao().updateYear(repository.psData.connectionInfoModel.uid, streamId, year)
            PSStreamType.SERIES -> repository.database.seriesDao().updateYear(repository.psData.connectionInfoModel.uid, streamId, year)
            else -> {}
        }
    }
}
