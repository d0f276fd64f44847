package app.sync

import com.dorvobex.purplesdk.sdknums.PSStreamType

class StreamFetcher(
    private val streamType: PSStreamType?,
    private val portal: AppContext,
    private val playlistName: String?,
    private val domainUrl: String?
)
{
    suspend fun fetch() {
        // Only movie and series rows are deleted, scoped to the current connection uid, playlist
        // and domain; other types do nothing.
        when (streamType) {
            PSStreamType.MOVIES -> portal.database.movieDao().deleteData(portal.psData.connectionInfo.getUid(), playlistName, domainUrl)
            PSStreamType.SERIES -> portal.database.seriesDao().deleteData(portal.psData.connectionInfo.getUid(), playlistName, domainUrl)
            else -> {}
        }
    }
}
