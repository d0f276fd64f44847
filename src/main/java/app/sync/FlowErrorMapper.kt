package app.sync

/** Removes the stored connection [uid], which its server no longer holds. */
class FlowErrorMapper(private val repository: StreamRepository, private val uid: Long) {
    suspend operator fun invoke() = repository.database.connectionDao().deleteConnection(uid)
}
