package app.connection;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteLiveChannelsQuery extends androidx.room.M0_2 {
    public DeleteLiveChannelsQuery(PSDatabase database) {
        super(database);
    }

    @Override
    public final String e() {
        // There is no WHERE clause, so every row in LiveChannelModelForSc is deleted.
        return "DELETE FROM LiveChannelModelForSc";
    }
}
