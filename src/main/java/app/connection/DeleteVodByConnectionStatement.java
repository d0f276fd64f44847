/*
 * Supplies the SQL that removes every VodModel row whose connectionId equals the single bound
 * parameter.
 */
package app.connection;

import androidx.room.SharedSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteVodByConnectionStatement extends SharedSQLiteStatement {
    public DeleteVodByConnectionStatement(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM VodModel WHERE connectionId = ?";
    }
}
