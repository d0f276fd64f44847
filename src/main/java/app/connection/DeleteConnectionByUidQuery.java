/*
 * Supplies a reusable Room statement that deletes every ConnectionInfoModel row whose uid equals
 * its single bound argument.
 */
package app.connection;

import androidx.room.SharedSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteConnectionByUidQuery extends SharedSQLiteStatement {
    public DeleteConnectionByUidQuery(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ConnectionInfoModel WHERE uid = ?";
    }
}
