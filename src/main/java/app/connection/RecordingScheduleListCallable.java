/*
 * Runs a prepared Room query against the recording schedule DAO's database and maps every result
 * row to a RecordingScheduleModel, keeping cursor order. Column indexes are found once by name
 * before the loop and reused for each row. Text columns read as null when they hold NULL, and the
 * ids and times are read as numbers. The cursor is closed and the query released in finally, after
 * the list is fully built.
 */
package app.connection;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.dorvobex.purplesdk.sdkmodels.entity_models.RecordingScheduleModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordingScheduleListCallable implements Callable<List<RecordingScheduleModel>> {
    public final RoomSQLiteQuery statement;
    public final RecordingScheduleDao dao;

    public RecordingScheduleListCallable(RecordingScheduleDao recordingDao, RoomSQLiteQuery statement) {
        this.dao = recordingDao;
        this.statement = statement;
    }

    @Override
    public final List<RecordingScheduleModel> call() {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Because the indexes are looked up before the loop, a missing column throws even when
            // no rows match, instead of an empty list being returned.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int connectionIdIndex = CursorUtil.getColumnIndexOrThrow(query, "connectionId");
            int showNameIndex = CursorUtil.getColumnIndexOrThrow(query, "showName");
            int channelNameIndex = CursorUtil.getColumnIndexOrThrow(query, "channelName");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "endTime");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int pkgNameIndex = CursorUtil.getColumnIndexOrThrow(query, "pkgName");
            int recordPathIndex = CursorUtil.getColumnIndexOrThrow(query, "recordPath");
            int serviceNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serviceNumber");
            // Sizing the list by getCount avoids regrowth: for 12 rows it starts with room for 12,
            // and an empty result gives an empty list, never null.
            ArrayList<RecordingScheduleModel> arrayList = new ArrayList<>(query.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one
            // and the loop ends after the last row.
            while (query.moveToNext()) {
                // uid is read with getInt, unlike connectionId and the two times, which use
                // getLong.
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
            query.close();
            this.statement.release();
        }
    }
}
