package app.sync

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdknums.PSConnectionType

// Check if a playlist with this name and domain URL already exists
class CheckPlaylistExistsJob(
    private val playlistName: String,
    private val domainUrl: String,
    private val repository: StreamRepository,
    private val onResult: (Long) -> Unit
) {
    /**
     * There is no try/catch, so a DAO exception reaches the caller and onResult is never called.
     */
    suspend operator fun invoke() {
        val connectionDao = repository.database.connectionDao()
        val existing = connectionDao.getInfoByPlaylistName(playlistName, domainUrl, PSConnectionType.PLAYLIST)
        val result = when (existing) {
            null -> 0L  // Valid - doesn't exist
            else -> -1L // Invalid - exists
        }
        launchOnMain { onResult(result) }
    }
}
