/*
 * Reads and writes cloud-recording download rows through PSDatabase's read and write helpers. The
 * three list queries share list, which maps every cursor row with readRecord into a mutable list;
 * they differ only in how they filter downloadStatus. insert writes every column with INSERT OR
 * REPLACE, while deleteByUniqueId and updatePath find their rows by uniqueId.
 */
package app.connection

import android.database.Cursor
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bool
import com.dorvobex.purplesdk.sdkdatabase.int
import com.dorvobex.purplesdk.sdkdatabase.long
import com.dorvobex.purplesdk.sdkdatabase.longOrNull
import com.dorvobex.purplesdk.sdkdatabase.read
import com.dorvobex.purplesdk.sdkdatabase.rows
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

/** PSDatabase.getCloudRecordingDAO(). */
class DownloadTaskDaoImpl(@JvmField val database: PSDatabase) : DownloadTaskDao {
    override suspend fun recordings() = list("SELECT * FROM CloudRecordModel")

    /**
     * IN with a single value matches only a downloadStatus of exactly 'COMPLETED'. Any other text,
     * such as a different case, is left out.
     */
    override suspend fun completedTasks() = list("SELECT * FROM CloudRecordModel WHERE downloadStatus IN ('COMPLETED')")

    /**
     * A download counts as not ended only when its status is NULL or the empty string. Any other
     * value, not just COMPLETED, keeps the row out of this list.
     */
    override suspend fun pendingOrRunningTasks() = list("SELECT * FROM CloudRecordModel WHERE downloadStatus IS NULL OR downloadStatus = ''")

    /**
     * nullif(?, 0) binds a uid of 0 as NULL, so an unsaved model gets a new uid. The model's path
     * property goes into downloadPath and version into __v, and the bind order must follow the
     * column list.
     */
    override suspend fun insert(model: CloudRecordModel): Long = database.write(
        "INSERT OR REPLACE INTO `CloudRecordModel` (`uid`,`connectionId`,`localProfileId`,`profileId`,`id`,`uniqueId`,`userId`,`startTime`,`endTime`,`outputUrl`,`streamUrl`,`status`,`programName`,`channelName`,`channelId`,`fileSize`,`fileExists`,`downloadStatus`,`progress`,`downloadPath`,`downloadUrl`,`__v`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        model.uid, model.connectionId, model.localProfileId, model.profileId, model.id, model.uniqueId, model.userId, model.startTime,
        model.endTime, model.outputUrl, model.streamUrl, model.status, model.programName, model.channelName, model.channelId,
        model.fileSize, model.fileExists, model.downloadStatus, model.progress, model.path, model.downloadUrl, model.version
    )

    override suspend fun deleteByUniqueId(uniqueId: String?) {
        database.write("DELETE FROM CloudRecordModel WHERE uniqueId = ?", uniqueId)
    }

    override suspend fun updatePath(uniqueId: String?, uid: Long, path: String?) {
        // Both uniqueId and uid must match, so a uid that belongs to another uniqueId changes no
        // row.
        database.write("UPDATE CloudRecordModel SET downloadPath = ? WHERE uniqueId = ? AND uid = ?", path, uniqueId, uid)
    }

    private suspend fun list(sql: String) = database.read(sql) { it.rows(::readRecord).toMutableList() }

    /**
     * The constructor takes eight columns and the rest are set in apply. downloadPath is read back
     * into path, the reverse of insert.
     */
    private fun readRecord(c: Cursor) = CloudRecordModel(
        c.str("programName"), c.str("channelName"), c.str("uniqueId"), c.str("streamUrl"), c.long("fileSize"), c.str("startTime"),
        c.str("endTime"), c.str("downloadUrl")
    ).apply {
        uid = c.long("uid")
        // connectionId is the only column read as nullable, so a NULL there stays null instead of
        // becoming a number.
        connectionId = c.longOrNull("connectionId")
        localProfileId = c.long("localProfileId")
        profileId = c.str("profileId")
        id = c.str("id")
        userId = c.str("userId")
        outputUrl = c.str("outputUrl")
        status = c.str("status")
        channelId = c.str("channelId")
        fileExists = c.bool("fileExists")
        downloadStatus = c.str("downloadStatus")
        progress = c.int("progress")
        path = c.str("downloadPath")
        // __v is looked up with getColumnIndexOrThrow, so a cursor without that column throws
        // instead of giving a default.
        version = c.getFloat(c.getColumnIndexOrThrow("__v"))
    }
}
