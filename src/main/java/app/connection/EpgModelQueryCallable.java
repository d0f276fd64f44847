package app.connection;

import android.database.Cursor;

import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription;

import java.util.concurrent.Callable;

public final class EpgModelQueryCallable implements Callable {
    public final androidx.room.F0_2 statement;
    public final ConnectionDao3 dao;

    public EpgModelQueryCallable(ConnectionDao3 connectionDao3, androidx.room.F0_2 statement) {
        this.dao = connectionDao3;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // This stays null when the result has no rows, so callers get null rather than an
        // exception.
        EPGModelDescription epgModel = null;
        Cursor query = E3.b_2.f(this.dao.database, this.statement, false, null);
        try {
            int uidIndex = E3.a_2.e(query, "uid");
            int connectionIdIndex = E3.a_2.e(query, "connectionId");
            int epgChannelIdIndex = E3.a_2.e(query, "epgChannelId");
            int programmeDateIndex = E3.a_2.e(query, "programmeDate");
            int startTimeIndex = E3.a_2.e(query, "startTime");
            int endTimeIndex = E3.a_2.e(query, "endTime");
            int programmeTitleIndex = E3.a_2.e(query, "programmeTitle");
            int programmeDescIndex = E3.a_2.e(query, "programmeDesc");
            // Only the first row is mapped. The four text columns turn SQL NULL into Java null.
            // The uid, connectionId and time columns are read with no null check.
            if (query.moveToFirst()) {
                epgModel = new EPGModelDescription(query.getLong(uidIndex), query.getLong(connectionIdIndex), query.isNull(epgChannelIdIndex) ? null : query.getString(epgChannelIdIndex), query.isNull(programmeDateIndex) ? null : query.getString(programmeDateIndex), query.getLong(startTimeIndex), query.getLong(endTimeIndex), query.isNull(programmeTitleIndex) ? null : query.getString(programmeTitleIndex), query.isNull(programmeDescIndex) ? null : query.getString(programmeDescIndex));
            }
            return epgModel;
        } finally {
            // The cursor is closed and the statement released whether mapping succeeds or throws.
            query.close();
            this.statement.release();
        }
    }
}
