package app.connection

import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

/** Downloads of cloud recordings (table CloudRecordModel); DownloadTaskDaoImpl implements it. */
interface DownloadTaskDao {
    suspend fun recordings(): MutableList<CloudRecordModel>

    /** Downloads that ended COMPLETED. */
    suspend fun completedTasks(): MutableList<CloudRecordModel>

    /** Downloads with no end state yet. */
    suspend fun pendingOrRunningTasks(): MutableList<CloudRecordModel>

    suspend fun insert(model: CloudRecordModel): Long

    suspend fun deleteByUniqueId(uniqueId: String?)

    suspend fun updatePath(uniqueId: String?, uid: Long, path: String?)
}
