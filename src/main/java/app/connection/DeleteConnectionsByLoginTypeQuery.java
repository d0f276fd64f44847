package app.connection;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteConnectionsByLoginTypeQuery extends androidx.room.M0_2 {
    public DeleteConnectionsByLoginTypeQuery(PSDatabase database) {
        super(database);
    }

    @Override
    public final String e() {
        // Removes every connection row whose loginType equals the one bound argument.
        return "DELETE FROM ConnectionInfoModel WHERE loginType = ?";
    }
}
