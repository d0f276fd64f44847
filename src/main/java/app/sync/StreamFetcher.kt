package app.sync

import com.dorvobex.purplesdk.sdknums.PSStreamType

class StreamFetcher(
    private val streamType: PSStreamType?,
    private val portal: StreamRepository,
    private val playlistName: String?,
    private val domainUrl: String?
)
{
    suspend fun fetch() {
        // Only movie and series rows are deleted, scoped to the current connection uid, playlist
        // and domain; other types do nothing.
        when (streamType) {
            PSStreamType.VOD -> portal.database.movieDao().deleteData(portal.psData.connectionInfoModel.uid, playlistName, domainUrl)
            PSStreamType.SERIES -> portal.database.seriesDao().deleteData(portal.psData.connectionInfoModel.uid, playlistName, domainUrl)
            else -> {}
        }
    }
}
