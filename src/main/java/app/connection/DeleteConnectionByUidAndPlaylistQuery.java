/*
 * Supplies a reusable Room delete for connection rows with a given uid whose playlistId equals the
 * third argument, or is NULL when the second argument is NULL.
 */
package app.connection;

import androidx.room.SharedSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteConnectionByUidAndPlaylistQuery extends SharedSQLiteStatement {
    public DeleteConnectionByUidAndPlaylistQuery(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ConnectionInfoModel WHERE uid = ? AND (? IS NULL AND playlistId IS NULL OR playlistId = ?)";
    }
}
