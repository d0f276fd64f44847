/*
 * Reusable statement that sets year on VodModel rows matching a connection id and stream id;
 * placeholders bind as year, connectionId, streamId.
 */
package app.connection;

import androidx.room.SharedSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class VodYearUpdateStatement extends SharedSQLiteStatement {
    public VodYearUpdateStatement(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE VodModel SET year = ? WHERE connectionId = ? AND streamId = ?";
    }
}
