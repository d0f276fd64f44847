package app.connection;

import androidx.room.M0_2;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class MarkConnectionDeletedStatement extends M0_2 {
    public MarkConnectionDeletedStatement(PSDatabase database) {
        super(database);
    }

    @Override
    public final String e() {
        // Binds one parameter: the uid of the ConnectionInfoModel row to mark.
        return "UPDATE ConnectionInfoModel SET deletedFromLocal = '' WHERE uid = ?";
    }
}
