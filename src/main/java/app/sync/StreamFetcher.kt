package app.sync

import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope

class StreamFetcher(
    private val streamType: PSStreamType?,
    private val portal: StreamRepository,
    private val playlistName: String?,
    private val domainUrl: String?
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        // The release year that a movie's or show's details gave (domainUrl) is stored on that
        // stream (playlistName holds its id) of the current connection; other types do nothing.
        when (streamType) {
            PSStreamType.VOD -> portal.database.channelListDao().deleteData(portal.psData.connectionInfoModel.uid, playlistName, domainUrl)
            PSStreamType.SERIES -> portal.database.seriesDao().deleteData(portal.psData.connectionInfoModel.uid, playlistName, domainUrl)
            else -> {}
        }
    }
}
