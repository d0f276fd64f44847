/*
 * Supplies a reusable Room delete that removes all ConnectionInfoModel rows whose loginType equals
 * its one bound argument.
 */
package app.connection;

import androidx.room.SharedSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteConnectionsByLoginTypeQuery extends SharedSQLiteStatement {
    public DeleteConnectionsByLoginTypeQuery(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ConnectionInfoModel WHERE loginType = ?";
    }
}
