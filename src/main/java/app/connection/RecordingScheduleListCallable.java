package app.connection;

import android.database.Cursor;

import com.dorvobex.purplesdk.sdkmodels.entity_models.RecordingScheduleModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row of the result into a list of RecordingScheduleModel, keeping the cursor's row
 * order.
 */
public final class RecordingScheduleListCallable implements Callable {
    public final androidx.room.F0_2 statement;
    public final RecordingDao dao;

    public RecordingScheduleListCallable(RecordingDao recordingDao, androidx.room.F0_2 statement) {
        this.dao = recordingDao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor query = E3.b_2.f(this.dao.database, this.statement, false, null);
        try {
            int uidIndex = E3.a_2.e(query, "uid");
            int connectionIdIndex = E3.a_2.e(query, "connectionId");
            int showNameIndex = E3.a_2.e(query, "showName");
            int channelNameIndex = E3.a_2.e(query, "channelName");
            int startTimeIndex = E3.a_2.e(query, "startTime");
            int endTimeIndex = E3.a_2.e(query, "endTime");
            int statusIndex = E3.a_2.e(query, "status");
            int urlIndex = E3.a_2.e(query, "url");
            int pkgNameIndex = E3.a_2.e(query, "pkgName");
            int recordPathIndex = E3.a_2.e(query, "recordPath");
            int serviceNumberIndex = E3.a_2.e(query, "serviceNumber");
            // The list is sized to the row count. An empty result returns an empty list, never
            // null.
            ArrayList<RecordingScheduleModel> arrayList = new ArrayList<>(query.getCount());
            // moveToNext from the start position visits every row, beginning with the first.
            while (query.moveToNext()) {
                // uid is read with getInt, while connectionId and the two times are read with
                // getLong. Text columns map SQL NULL to Java null.
                int uid = query.getInt(uidIndex);
                long connectionId = query.getLong(connectionIdIndex);
                String showName = query.isNull(showNameIndex) ? null : query.getString(showNameIndex);
                String channelName = query.isNull(channelNameIndex) ? null : query.getString(channelNameIndex);
                long startTime = query.getLong(startTimeIndex);
                long endTime = query.getLong(endTimeIndex);
                String status = query.isNull(statusIndex) ? null : query.getString(statusIndex);
                String url = query.isNull(urlIndex) ? null : query.getString(urlIndex);
                String pkgName = query.isNull(pkgNameIndex) ? null : query.getString(pkgNameIndex);
                String recordPath = query.isNull(recordPathIndex) ? null : query.getString(recordPathIndex);
                String serviceNumber = query.isNull(serviceNumberIndex) ? null : query.getString(serviceNumberIndex);
                arrayList.add(new RecordingScheduleModel(uid, connectionId, showName, channelName, startTime, endTime, status, url, pkgName, recordPath, serviceNumber));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the statement released even if building a model throws
            // partway through the rows.
            query.close();
            this.statement.release();
        }
    }
}
