/*
 * Supplies a reusable Room statement that deletes the PUserModel rows whose userId equals its one
 * bound argument.
 */
package app.connection;

import androidx.room.SharedSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteUserByIdQuery extends SharedSQLiteStatement {
    public DeleteUserByIdQuery(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM PUserModel WHERE userId = ?";
    }
}
