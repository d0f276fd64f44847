package app.connection;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteConnectionByUidQuery extends androidx.room.M0_2 {
    public DeleteConnectionByUidQuery(PSDatabase database) {
        super(database);
    }

    @Override
    public final String e() {
        // Removes every ConnectionInfoModel row whose uid equals the bound argument.
        return "DELETE FROM ConnectionInfoModel WHERE uid = ?";
    }
}
