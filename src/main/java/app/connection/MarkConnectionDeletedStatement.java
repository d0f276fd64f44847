/*
 * Supplies the SQL that overwrites the deletedFromLocal column on the ConnectionInfoModel row
 * whose uid is bound as the only parameter.
 */
package app.connection;

import androidx.room.SharedSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class MarkConnectionDeletedStatement extends SharedSQLiteStatement {
    public MarkConnectionDeletedStatement(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE ConnectionInfoModel SET deletedFromLocal = '' WHERE uid = ?";
    }
}
