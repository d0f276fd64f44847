/*
 * Supplies a reusable Room statement that empties the LiveChannelModelForSc table; it takes no
 * arguments and has no WHERE clause.
 */
package app.connection;

import androidx.room.SharedSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteLiveChannelsQuery extends SharedSQLiteStatement {
    public DeleteLiveChannelsQuery(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM LiveChannelModelForSc";
    }
}
