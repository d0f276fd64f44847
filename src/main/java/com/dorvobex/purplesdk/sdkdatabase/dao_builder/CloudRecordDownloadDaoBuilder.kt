/*
 * Loads saved download tasks for cloud recordings as CloudRecordModel objects inside coroutines
 * launched in the supplied scope, then hands each result to the caller's callback through
 * launchOnMain. The list queries delegate to DownloadTaskDao methods. The two single-row lookups
 * cast the DAO to DownloadTaskDaoImpl to reach its Room database, run a hand-written parameterised
 * query and map the cursor onto a model column by column. Each method returns at once, and its
 * callback runs later, after the query has finished and any cursor has been closed.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.connection.DownloadTaskDao
import app.connection.DownloadTaskDaoImpl
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every public method is fire-and-forget: it launches work in scope and reports only through its
 * callback, so callers must not expect the data to be ready when the call returns.
 */
class CloudRecordDownloadDaoBuilder(
    private val scope: CoroutineScope,
    private val cloudRecordDownloadDao: DownloadTaskDao,
    private val connectionModel: ConnectionInfoModel,
    private val userProfileModel: UserProfileModel?
) {
    /**
     * Fetches every row through recordings() and passes the resulting list unchanged to the
     * callback inside launchOnMain.
     */
    fun getAllRecordings(onDbOperation: (MutableList<CloudRecordModel>) -> Unit) {
        scope.launch {
            cloudRecordDownloadDao.recordings().let { recordings ->
                launchOnMain {
                    onDbOperation(recordings)
                }
            }
        }
    }

    /**
     * Finds the first task whose uniqueId equals the argument and delivers it as a model, or
     * delivers null when no row matches.
     */
    fun getSingleTask(
        uniqueId: String?,
        onDbOperation: (CloudRecordModel?) -> Unit
    ) {
        scope.launch {
            // Precondition: the injected DAO must be a DownloadTaskDaoImpl, because only that type
            // exposes database here; any other implementation makes this cast throw inside the
            // coroutine, and the callback never runs.
            val dao = cloudRecordDownloadDao as DownloadTaskDaoImpl
            // Takes a pooled statement with one argument slot; it must go back to the pool through
            // release, which the finally block below does.
            val statement = RoomSQLiteQuery.acquire("SELECT * FROM CloudRecordModel WHERE uniqueId = ? LIMIT 1", 1)
            // A null id is bound as SQL NULL, and in SQL "uniqueId = NULL" is never true, so a
            // null argument always ends with the callback receiving null.
            if (uniqueId == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, uniqueId)
            }
            // Keeps the check that Room-generated code makes before a blocking query, so this
            // fails fast instead of running inside a suspending transaction.
            dao.database.assertNotSuspendingTransaction()
            // Runs the statement with no cursor copy and no cancellation signal; the cursor stays
            // open until the finally block.
            val cursor: Cursor = query(dao.database, statement, false, null)
            // First matching row mapped to a model, or null when nothing matches
            val recordings = try {
                // Column positions are looked up by name, so renaming any of these columns in the
                // entity makes getColumnIndexOrThrow throw at runtime rather than at compile time.
                val uidIndex = getColumnIndexOrThrow(cursor, "uid")
                val connectionIdIndex = getColumnIndexOrThrow(cursor, "connectionId")
                val localProfileIdIndex = getColumnIndexOrThrow(cursor, "localProfileId")
                val profileIdIndex = getColumnIndexOrThrow(cursor, "profileId")
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val uniqueIdIndex = getColumnIndexOrThrow(cursor, "uniqueId")
                val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
                val startTimeIndex = getColumnIndexOrThrow(cursor, "startTime")
                val endTimeIndex = getColumnIndexOrThrow(cursor, "endTime")
                val outputUrlIndex = getColumnIndexOrThrow(cursor, "outputUrl")
                val streamUrlIndex = getColumnIndexOrThrow(cursor, "streamUrl")
                val statusIndex = getColumnIndexOrThrow(cursor, "status")
                val programNameIndex = getColumnIndexOrThrow(cursor, "programName")
                val channelNameIndex = getColumnIndexOrThrow(cursor, "channelName")
                val channelIdIndex = getColumnIndexOrThrow(cursor, "channelId")
                val fileSizeIndex = getColumnIndexOrThrow(cursor, "fileSize")
                val fileExistsIndex = getColumnIndexOrThrow(cursor, "fileExists")
                val downloadStatusIndex = getColumnIndexOrThrow(cursor, "downloadStatus")
                val progressIndex = getColumnIndexOrThrow(cursor, "progress")
                val downloadPathIndex = getColumnIndexOrThrow(cursor, "downloadPath")
                val downloadUrlIndex = getColumnIndexOrThrow(cursor, "downloadUrl")
                // The version value is stored in a column named "__v", not "version".
                val versionIndex = getColumnIndexOrThrow(cursor, "__v")
                // An empty result leaves moveToFirst false and yields null; LIMIT 1 means at most
                // one row is ever mapped.
                if (cursor.moveToFirst()) {
                    val taskUniqueId = if (cursor.isNull(uniqueIdIndex)) null else cursor.getString(uniqueIdIndex)
                    val startTime = if (cursor.isNull(startTimeIndex)) null else cursor.getString(startTimeIndex)
                    val endTime = if (cursor.isNull(endTimeIndex)) null else cursor.getString(endTimeIndex)
                    val streamUrl = if (cursor.isNull(streamUrlIndex)) null else cursor.getString(streamUrlIndex)
                    val programName = if (cursor.isNull(programNameIndex)) null else cursor.getString(programNameIndex)
                    val channelName = if (cursor.isNull(channelNameIndex)) null else cursor.getString(channelNameIndex)
                    // fileSize, and below uid, localProfileId, fileExists, progress and __v, are
                    // read without an isNull check, so they never come out null from this mapping.
                    val fileSize = cursor.getLong(fileSizeIndex)
                    val downloadUrl = if (cursor.isNull(downloadUrlIndex)) null else cursor.getString(downloadUrlIndex)
                    // The constructor takes these eight values by position, and most of them are
                    // nullable strings, so changing the order of its parameters would swap fields
                    // silently instead of failing to compile.
                    val model = CloudRecordModel(
                        programName,
                        channelName,
                        taskUniqueId,
                        streamUrl,
                        fileSize,
                        startTime,
                        endTime,
                        downloadUrl
                    )
                    // Fields that the constructor does not take are filled by assignment after the
                    // model is built.
                    model.uid = cursor.getLong(uidIndex)
                    model.connectionId = if (cursor.isNull(connectionIdIndex)) null else cursor.getLong(connectionIdIndex)
                    model.localProfileId = cursor.getLong(localProfileIdIndex)
                    model.profileId = if (cursor.isNull(profileIdIndex)) null else cursor.getString(profileIdIndex)
                    model.id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                    model.userId = if (cursor.isNull(userIdIndex)) null else cursor.getString(userIdIndex)
                    model.outputUrl = if (cursor.isNull(outputUrlIndex)) null else cursor.getString(outputUrlIndex)
                    model.status = if (cursor.isNull(statusIndex)) null else cursor.getString(statusIndex)
                    model.channelId = if (cursor.isNull(channelIdIndex)) null else cursor.getString(channelIdIndex)
                    // The boolean is stored as an integer: 0 gives false and any other value, for
                    // example 1, gives true.
                    model.fileExists = cursor.getInt(fileExistsIndex) != 0
                    model.downloadStatus = if (cursor.isNull(downloadStatusIndex)) null else cursor.getString(downloadStatusIndex)
                    model.progress = cursor.getInt(progressIndex)
                    // The downloadPath column maps onto the model's path property, not onto a
                    // field with the same name.
                    model.path = if (cursor.isNull(downloadPathIndex)) null else cursor.getString(downloadPathIndex)
                    // __v is read as a float, so a stored 2 arrives as 2.0f.
                    model.version = cursor.getFloat(versionIndex)
                    model
                } else {
                    null
                }
            } finally {
                // Runs even if mapping throws: it closes the cursor and returns the statement to
                // the pool, then the exception leaves the coroutine and the callback is skipped.
                cursor.close()
                statement.release()
            }
            // Delivery happens only after the cursor is closed, so the callback receives a
            // detached model and no live cursor.
            launchOnMain {
                onDbOperation(recordings)
            }
        }
    }

    /**
     * Same lookup as getSingleTask, but a row counts only if its download status is COMPLETED, so
     * a matching row whose status is RUNNING still gives null.
     */
    fun getCompletedTask(
        uniqueId: String?,
        onDbOperation: (CloudRecordModel?) -> Unit
    ) {
        scope.launch {
            val dao = cloudRecordDownloadDao as DownloadTaskDaoImpl
            // SQLite matches column names without regard to case, so "downloadstatus" refers to
            // the downloadStatus column; the string comparison with 'COMPLETED' is case-sensitive,
            // so 'completed' would not match.
            val statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM CloudRecordModel WHERE uniqueId = ? AND downloadstatus IN ('COMPLETED') LIMIT 1",
                1
            )
            // As in getSingleTask, a null id never matches any row and results in null.
            if (uniqueId == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, uniqueId)
            }
            dao.database.assertNotSuspendingTransaction()
            val cursor: Cursor = query(dao.database, statement, false, null)
            // First completed row mapped to a model, or null when nothing matches
            val recordings = try {
                val uidIndex = getColumnIndexOrThrow(cursor, "uid")
                val connectionIdIndex = getColumnIndexOrThrow(cursor, "connectionId")
                val localProfileIdIndex = getColumnIndexOrThrow(cursor, "localProfileId")
                val profileIdIndex = getColumnIndexOrThrow(cursor, "profileId")
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val uniqueIdIndex = getColumnIndexOrThrow(cursor, "uniqueId")
                val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
                val startTimeIndex = getColumnIndexOrThrow(cursor, "startTime")
                val endTimeIndex = getColumnIndexOrThrow(cursor, "endTime")
                val outputUrlIndex = getColumnIndexOrThrow(cursor, "outputUrl")
                val streamUrlIndex = getColumnIndexOrThrow(cursor, "streamUrl")
                val statusIndex = getColumnIndexOrThrow(cursor, "status")
                val programNameIndex = getColumnIndexOrThrow(cursor, "programName")
                val channelNameIndex = getColumnIndexOrThrow(cursor, "channelName")
                val channelIdIndex = getColumnIndexOrThrow(cursor, "channelId")
                val fileSizeIndex = getColumnIndexOrThrow(cursor, "fileSize")
                val fileExistsIndex = getColumnIndexOrThrow(cursor, "fileExists")
                val downloadStatusIndex = getColumnIndexOrThrow(cursor, "downloadStatus")
                val progressIndex = getColumnIndexOrThrow(cursor, "progress")
                val downloadPathIndex = getColumnIndexOrThrow(cursor, "downloadPath")
                val downloadUrlIndex = getColumnIndexOrThrow(cursor, "downloadUrl")
                val versionIndex = getColumnIndexOrThrow(cursor, "__v")
                if (cursor.moveToFirst()) {
                    val taskUniqueId = if (cursor.isNull(uniqueIdIndex)) null else cursor.getString(uniqueIdIndex)
                    val startTime = if (cursor.isNull(startTimeIndex)) null else cursor.getString(startTimeIndex)
                    val endTime = if (cursor.isNull(endTimeIndex)) null else cursor.getString(endTimeIndex)
                    val streamUrl = if (cursor.isNull(streamUrlIndex)) null else cursor.getString(streamUrlIndex)
                    val programName = if (cursor.isNull(programNameIndex)) null else cursor.getString(programNameIndex)
                    val channelName = if (cursor.isNull(channelNameIndex)) null else cursor.getString(channelNameIndex)
                    val fileSize = cursor.getLong(fileSizeIndex)
                    val downloadUrl = if (cursor.isNull(downloadUrlIndex)) null else cursor.getString(downloadUrlIndex)
                    val model = CloudRecordModel(
                        programName,
                        channelName,
                        taskUniqueId,
                        streamUrl,
                        fileSize,
                        startTime,
                        endTime,
                        downloadUrl
                    )
                    model.uid = cursor.getLong(uidIndex)
                    model.connectionId = if (cursor.isNull(connectionIdIndex)) null else cursor.getLong(connectionIdIndex)
                    model.localProfileId = cursor.getLong(localProfileIdIndex)
                    model.profileId = if (cursor.isNull(profileIdIndex)) null else cursor.getString(profileIdIndex)
                    model.id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                    model.userId = if (cursor.isNull(userIdIndex)) null else cursor.getString(userIdIndex)
                    model.outputUrl = if (cursor.isNull(outputUrlIndex)) null else cursor.getString(outputUrlIndex)
                    model.status = if (cursor.isNull(statusIndex)) null else cursor.getString(statusIndex)
                    model.channelId = if (cursor.isNull(channelIdIndex)) null else cursor.getString(channelIdIndex)
                    model.fileExists = cursor.getInt(fileExistsIndex) != 0
                    model.downloadStatus = if (cursor.isNull(downloadStatusIndex)) null else cursor.getString(downloadStatusIndex)
                    model.progress = cursor.getInt(progressIndex)
                    model.path = if (cursor.isNull(downloadPathIndex)) null else cursor.getString(downloadPathIndex)
                    model.version = cursor.getFloat(versionIndex)
                    model
                } else {
                    null
                }
            } finally {
                cursor.close()
                statement.release()
            }
            // As above, the model is delivered only after the cursor and statement have been
            // released.
            launchOnMain {
                onDbOperation(recordings)
            }
        }
    }

    /**
     * Delivers whatever list completedTasks() returns; the filter for which tasks count as
     * completed belongs to the DAO and is not repeated here.
     */
    fun getAllCompletedTasks(onDbOperation: (MutableList<CloudRecordModel>) -> Unit) {
        scope.launch {
            // The query finishes inside the launched coroutine before launchOnMain is called, so
            // the callback always receives a list that has already been fetched.
            cloudRecordDownloadDao.completedTasks().let { recordings ->
                launchOnMain {
                    onDbOperation(recordings)
                }
            }
        }
    }

    /**
     * Delivers the DAO's pendingOrRunningTasks() result through the same launch-then-launchOnMain
     * path as the other list methods.
     */
    fun getPendingOrRunningTasks(
        onDbOperation: (MutableList<CloudRecordModel>) -> Unit
    ) {
        scope.launch {
            // Which status values count as pending or running is decided by that DAO query, not
            // here.
            cloudRecordDownloadDao.pendingOrRunningTasks().let { recordings ->
                launchOnMain {
                    onDbOperation(recordings)
                }
            }
        }
    }
}
