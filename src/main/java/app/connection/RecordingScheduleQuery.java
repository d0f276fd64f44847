package app.connection;

import android.database.Cursor;

import androidx.room.F0_2;

import com.dorvobex.purplesdk.sdkmodels.entity_models.RecordingScheduleModel;

import java.util.concurrent.Callable;

/**
 * Produces the RecordingScheduleModel for the first result row, or null when the query returns no
 * rows.
 */
public final class RecordingScheduleQuery implements Callable {
    public final RecordingScheduleDao dao;
    public final F0_2 statement;

    public RecordingScheduleQuery(RecordingScheduleDao dao, F0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Stays null if the cursor has no rows.
        RecordingScheduleModel recordingScheduleModel = null;
        Cursor cursor = E3.b_2.f(dao.database, statement, false, null);
        try {
            int uidColumn = E3.a_2.e(cursor, "uid");
            int connectionIdColumn = E3.a_2.e(cursor, "connectionId");
            int showNameColumn = E3.a_2.e(cursor, "showName");
            int channelNameColumn = E3.a_2.e(cursor, "channelName");
            int startTimeColumn = E3.a_2.e(cursor, "startTime");
            int endTimeColumn = E3.a_2.e(cursor, "endTime");
            int statusColumn = E3.a_2.e(cursor, "status");
            int urlColumn = E3.a_2.e(cursor, "url");
            int pkgNameColumn = E3.a_2.e(cursor, "pkgName");
            int recordPathColumn = E3.a_2.e(cursor, "recordPath");
            int serviceNumberColumn = E3.a_2.e(cursor, "serviceNumber");
            // Only the first row is read.
            if (cursor.moveToFirst()) {
                // uid is read as an int, while connectionId and both times are longs with no null
                // check. Every text column keeps SQL NULL as null.
                recordingScheduleModel = new RecordingScheduleModel(cursor.getInt(uidColumn), cursor.getLong(connectionIdColumn), cursor.isNull(showNameColumn) ? null : cursor.getString(showNameColumn), cursor.isNull(channelNameColumn) ? null : cursor.getString(channelNameColumn), cursor.getLong(startTimeColumn), cursor.getLong(endTimeColumn), cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn), cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn), cursor.isNull(pkgNameColumn) ? null : cursor.getString(pkgNameColumn), cursor.isNull(recordPathColumn) ? null : cursor.getString(recordPathColumn), cursor.isNull(serviceNumberColumn) ? null : cursor.getString(serviceNumberColumn));
            }
            // The value is returned from inside try, but the finally block still closes the cursor
            // and releases the statement first.
            return recordingScheduleModel;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
