/*
 * Looks up a connection by playlist name alone and reports 0 when none is found or -1 when one
 * exists, calling onResult through launchOnMain.
 */
package app.sync

import com.dorvobex.purplesdk.sdkcore.launchOnMain

// Check if playlist name already exists
class CheckPlaylistNameJob(
    private val repository: StreamRepository,
    private val playlistName: String,
    private val onResult: (Long) -> Unit
) {
    suspend operator fun invoke() {
        val connectionDao = repository.database.connectionDao()
        val existing = connectionDao.getInfoByPlaylistNameOnly(playlistName)
        val result = if (existing == null) 0L else -1L
        launchOnMain { onResult(result) }
    }
}
