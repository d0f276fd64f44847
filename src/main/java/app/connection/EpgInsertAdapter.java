package app.connection;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription;

public final class EpgInsertAdapter extends androidx.room.w_2 {
    public EpgInsertAdapter(PSDatabase database) {
        super(database);
    }

    @Override
    public final String e() {
        // nullif(?, 0) stores NULL for a uid of 0. OR ABORT makes a constraint conflict fail this
        // statement.
        return "INSERT OR ABORT INTO `EPGModelDescription` (`uid`,`connectionId`,`epgChannelId`,`programmeDate`,`startTime`,`endTime`,`programmeTitle`,`programmeDesc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void i(L3.j_2 supportStatement, Object obj) {
        EPGModelDescription description = (EPGModelDescription) obj;
        // Placeholders are 1-based and must follow the column order of the INSERT above. For
        // example, startTime is 5 and endTime is 6.
        supportStatement.w3(1, description.getUid());
        supportStatement.w3(2, description.getConnectionId());
        // Each nullable text field takes its own branch when the getter returns null. The numeric
        // fields have no such branch.
        if (description.getEpgChannelId() == null) {
            supportStatement.i4(3);
        } else {
            supportStatement.N2(3, description.getEpgChannelId());
        }
        if (description.getProgrammeDate() == null) {
            supportStatement.i4(4);
        } else {
            supportStatement.N2(4, description.getProgrammeDate());
        }
        supportStatement.w3(5, description.getStartTime());
        supportStatement.w3(6, description.getEndTime());
        if (description.getProgrammeTitle() == null) {
            supportStatement.i4(7);
        } else {
            supportStatement.N2(7, description.getProgrammeTitle());
        }
        if (description.getProgrammeDesc() == null) {
            supportStatement.i4(8);
        } else {
            supportStatement.N2(8, description.getProgrammeDesc());
        }
    }
}
