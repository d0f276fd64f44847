/*
 * Runs a prepared query and turns at most one result row into a RecordingScheduleModel, or yields
 * null when the query returns no rows.
 */
package app.connection;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import com.dorvobex.purplesdk.sdkmodels.entity_models.RecordingScheduleModel;

import java.util.concurrent.Callable;

public final class RecordingScheduleQuery implements Callable<RecordingScheduleModel> {
    public final RecordingScheduleDao dao;
    public final RoomSQLiteQuery statement;

    public RecordingScheduleQuery(RecordingScheduleDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final RecordingScheduleModel call() {
        RecordingScheduleModel recordingScheduleModel = null;
        // The false flag uses the cursor as is rather than copying it, and null means no
        // cancellation signal is attached to the query.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Each lookup throws if the result set lacks that column name, so the SELECT must
            // return all eleven columns before any row is read.
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int connectionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connectionId");
            int showNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showName");
            int channelNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
            int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int pkgNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pkgName");
            int recordPathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "recordPath");
            int serviceNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serviceNumber");
            // Only the first row is read.
            if (cursor.moveToFirst()) {
                // Text columns are checked with isNull so SQL NULL becomes Java null; uid is read
                // as an int and the id and time columns as longs.
                recordingScheduleModel = new RecordingScheduleModel(cursor.getInt(uidColumn), cursor.getLong(connectionIdColumn), cursor.isNull(showNameColumn) ? null : cursor.getString(showNameColumn), cursor.isNull(channelNameColumn) ? null : cursor.getString(channelNameColumn), cursor.getLong(startTimeColumn), cursor.getLong(endTimeColumn), cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn), cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn), cursor.isNull(pkgNameColumn) ? null : cursor.getString(pkgNameColumn), cursor.isNull(recordPathColumn) ? null : cursor.getString(recordPathColumn), cursor.isNull(serviceNumberColumn) ? null : cursor.getString(serviceNumberColumn));
            }
            return recordingScheduleModel;
        } finally {
            // Closing the cursor and releasing the query happen even when reading throws; release
            // hands the query back to Room's pool, so each instance serves a single call.
            cursor.close();
            statement.release();
        }
    }
}
