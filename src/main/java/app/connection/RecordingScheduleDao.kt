/*
 * Keeps scheduled recordings and answers lookups by stream url, channel, show and start time.
 * Single-value lookups go through database.read and take the first column of the first row, giving
 * null or 0 when nothing matches. Whole-row reads build a RoomSQLiteQuery and run it through
 * CoroutinesRoom with RecordingScheduleQuery or RecordingScheduleListCallable. Writes use
 * database.write.
 */
package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.read
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.RecordingScheduleModel

/** Scheduled recordings (table RecordingScheduleModel): PSDatabase.recordingDao(), behind RecordingScheduleDaoBuilder. */
class RecordingScheduleDao(@JvmField val database: PSDatabase) {
    /**
     * LIMIT 1 has no ORDER BY, so if several schedules share the url, SQLite picks which uid comes
     * back.
     */
    suspend fun getScheduleRecordingUid(connectionId: Long, url: String?): Long? =
        database.read("SELECT uid FROM RecordingScheduleModel WHERE connectionId = ? AND url = ? LIMIT 1", connectionId, url) { if (it.moveToFirst()) it.getLong(0) else null }

    /** The uid of the schedule of this stream, time, path and show, or 0. */
    suspend fun getScheduleRecordingUidSpedific(url: String?, startTime: Long, endTime: Long, recordPath: String?, showName: String?): Int = database.read(
        "SELECT uid FROM RecordingScheduleModel WHERE url = ? AND startTime = ? AND endTime = ? AND recordPath = ? AND showName = ? LIMIT 1",
        url, startTime, endTime, recordPath, showName
    ) { if (it.moveToFirst()) it.getInt(0) else 0 }

    /** The show scheduled on the channel, or null. */
    suspend fun getScheduleRecordingName(connectionId: Long, channelName: String?): String? = database.read(
        "SELECT showName FROM RecordingScheduleModel WHERE connectionId = ? AND channelName = ? LIMIT 1", connectionId, channelName
    ) { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * show binds connectionId, channelName, showName and startTime in that order, matching its
     * four placeholders. The row, if any, is built by RecordingScheduleQuery.
     */
    suspend fun getScheduleRecordingShowName(connectionId: Long, channelName: String?, showName: String?, startTime: Long): RecordingScheduleModel? =
        CoroutinesRoom.execute(database, false, createCancellationSignal(), RecordingScheduleQuery(this, show(connectionId, channelName, showName, startTime)))

    /** The status of the show's schedule, or null. */
    suspend fun getScheduleRecordingShow(connectionId: Long, channelName: String?, showName: String?, startTime: Long): String? = database.read(
        "SELECT status FROM RecordingScheduleModel WHERE connectionId = ? AND channelName = ? AND showName = ? AND startTime = ? LIMIT 1",
        connectionId, channelName, showName, startTime
    ) { if (it.moveToFirst()) it.getString(0) else null }

    suspend fun getAllScheduleRecording() = list("SELECT * FROM RecordingScheduleModel")

    /**
     * Binding a null packageName gives pkgName = NULL, which SQL never treats as true, so the list
     * comes back empty.
     */
    suspend fun getAllScheduleRecordingwithpkgname(packageName: String?) = list("SELECT * FROM RecordingScheduleModel WHERE pkgName = ?", packageName)

    suspend fun getAllScheduleRecordingwithconnectionId(connectionId: Long) = list("SELECT * FROM RecordingScheduleModel WHERE connectionId = ?", connectionId)

    /**
     * A null model writes nothing. A uid of 0 becomes NULL so the schedule gets a fresh uid, while
     * a stored uid overwrites that schedule.
     */
    suspend fun insertSchedule(model: RecordingScheduleModel?) {
        if (model != null) database.write(
            "INSERT OR REPLACE INTO `RecordingScheduleModel` (`uid`,`connectionId`,`showName`,`channelName`,`startTime`,`endTime`,`status`,`url`,`pkgName`,`recordPath`,`serviceNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)",
            model.uid, model.connectionId, model.showName, model.channelName, model.startTime, model.endTime, model.status, model.url, model.pkgName,
            model.recordPath, model.serviceNumber
        )
    }

    /**
     * The status changes only when both uid and connectionId match, so a uid from another
     * connection leaves every row untouched.
     */
    suspend fun updateScheduleRecordingStatus(connectionId: Long, status: String?, uid: Long) {
        database.write("UPDATE RecordingScheduleModel SET status = ? WHERE connectionId = ? AND uid = ?", status, connectionId, uid)
    }

    suspend fun deleteScheduleRecording(uid: Long) {
        database.write("DELETE FROM RecordingScheduleModel WHERE uid = ?", uid)
    }

    suspend fun deleteAll() {
        database.write("DELETE FROM RecordingScheduleModel")
    }

    /**
     * Four values are expected, one for each placeholder, and they are bound in the order given.
     */
    private fun show(vararg args: Any?) = RoomSQLiteQuery.acquire(
        "SELECT * FROM RecordingScheduleModel WHERE connectionId = ? AND channelName = ? AND showName = ? AND startTime = ? LIMIT 1", 4
    ).apply { bindAll(*args) }

    /**
     * args.size sets the number of slots, so the sql must hold exactly as many placeholders as
     * args: one for the pkgName or connectionId filter, none for the full list.
     */
    private suspend fun list(sql: String, vararg args: Any?): List<RecordingScheduleModel> {
        val statement = RoomSQLiteQuery.acquire(sql, args.size).apply { bindAll(*args) }
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), RecordingScheduleListCallable(this, statement))
    }
}
