package app.connection;

import androidx.room.M0_2;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class DeleteVodByConnectionStatement extends M0_2 {
    public DeleteVodByConnectionStatement(PSDatabase database) {
        super(database);
    }

    @Override
    public final String e() {
        // Removes every VodModel row of one connection. It binds connectionId only.
        return "DELETE FROM VodModel WHERE connectionId = ?";
    }
}
