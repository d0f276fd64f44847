/*
 * Runs a prepared Room query against the DAO's database and builds one EPGModelDescription from
 * the first row, returning null when the result is empty. Text columns are read through an isNull
 * check, and the ids and times are read as longs. The cursor is closed and the query released in
 * finally, whether the mapping succeeds or throws.
 */
package app.connection;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription;

import java.util.concurrent.Callable;

public final class EpgModelQueryCallable implements Callable<EPGModelDescription> {
    public final RoomSQLiteQuery statement;
    public final ConnectionDao3 dao;

    public EpgModelQueryCallable(ConnectionDao3 connectionDao3, RoomSQLiteQuery statement) {
        this.dao = connectionDao3;
        this.statement = statement;
    }

    @Override
    public final EPGModelDescription call() {
        EPGModelDescription epgModel = null;
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // All eight column indexes are resolved before the cursor moves, so a missing column
            // throws even when the result has no rows.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int connectionIdIndex = CursorUtil.getColumnIndexOrThrow(query, "connectionId");
            int epgChannelIdIndex = CursorUtil.getColumnIndexOrThrow(query, "epgChannelId");
            int programmeDateIndex = CursorUtil.getColumnIndexOrThrow(query, "programmeDate");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "endTime");
            int programmeTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "programmeTitle");
            int programmeDescIndex = CursorUtil.getColumnIndexOrThrow(query, "programmeDesc");
            // Only the first row is read: with three matching rows the other two are ignored, and
            // with none epgModel stays null.
            if (query.moveToFirst()) {
                epgModel = new EPGModelDescription(query.getLong(uidIndex), query.getLong(connectionIdIndex), query.isNull(epgChannelIdIndex) ? null : query.getString(epgChannelIdIndex), query.isNull(programmeDateIndex) ? null : query.getString(programmeDateIndex), query.getLong(startTimeIndex), query.getLong(endTimeIndex), query.isNull(programmeTitleIndex) ? null : query.getString(programmeTitleIndex), query.isNull(programmeDescIndex) ? null : query.getString(programmeDescIndex));
            }
            return epgModel;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
