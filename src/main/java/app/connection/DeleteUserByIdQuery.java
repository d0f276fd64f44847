package app.connection;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteUserByIdQuery extends androidx.room.M0_2 {
    public DeleteUserByIdQuery(PSDatabase database) {
        super(database);
    }

    @Override
    public final String e() {
        // Removes every PUserModel row whose userId equals the bound argument.
        return "DELETE FROM PUserModel WHERE userId = ?";
    }
}
