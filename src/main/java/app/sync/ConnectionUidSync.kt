package app.sync

class ConnectionUidSync(
    private val container: StreamRepository,
    private val connectionUid: Long
) {
    suspend fun run() {
        // Persists the uid passed at construction through the connection DAO.
        container.database.connectionDao().setConnectionUid(connectionUid)
    }
}
