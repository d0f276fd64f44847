/*
 * Stores the given connection uid through the connection DAO from a coroutine.
 */
package app.sync

class ConnectionUidSync(
    private val repository: StreamRepository,
    private val connectionUid: Long
) {
    suspend fun run() {
        repository.database.connectionDao().setConnectionUid(connectionUid)
    }
}
