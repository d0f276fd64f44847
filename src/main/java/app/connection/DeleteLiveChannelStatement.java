/*
 * Supplies the SQL that deletes channel rows matched by channel uid, local profile and profile id,
 * where a null profile id matches rows whose profileId is null.
 */
package app.connection;

import androidx.room.SharedSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteLiveChannelStatement extends SharedSQLiteStatement {
    public DeleteLiveChannelStatement(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM LiveChannelModelForSc WHERE channelUid = ? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?)";
    }
}
