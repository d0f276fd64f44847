/*
 * Holds one Room database together with six reusable SQL statements built against it, so callers
 * reach every statement through this single object.
 */
package app.connection;

import androidx.room.RoomDatabase;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class ConnectionContentDao implements FlowMapper {
    public final RoomDatabase database;
    public final ConnectionInsertStatement insertConnection;
    public final LiveChannelScInsertStatement insertLiveChannelSc;
    public final SeriesInsertStatement insertSeries;
    public final VodInsertStatement insertVod;
    public final VodDeleteStatement deleteVod;
    public final ScheduleInsertStatement insertSchedule;

    /**
     * Each statement is created once here against the same database stored in the field, so the
     * statements and that field share one connection.
     */
    public ConnectionContentDao(PSDatabase database) {
        this.database = database;
        insertConnection = new ConnectionInsertStatement(database);
        insertLiveChannelSc = new LiveChannelScInsertStatement(database);
        insertSeries = new SeriesInsertStatement(database);
        insertVod = new VodInsertStatement(database);
        deleteVod = new VodDeleteStatement(database);
        insertSchedule = new ScheduleInsertStatement(database);
    }
}
