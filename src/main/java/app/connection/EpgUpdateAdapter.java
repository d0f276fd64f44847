package app.connection;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription;

public final class EpgUpdateAdapter extends androidx.room.v_2 {
    public EpgUpdateAdapter(PSDatabase database) {
        super(database);
    }

    @Override
    public final String e() {
        // uid is both set and matched in WHERE. Binding the same value to both keeps the row's key
        // unchanged.
        return "UPDATE OR ABORT `EPGModelDescription` SET `uid` = ?,`connectionId` = ?,`epgChannelId` = ?,`programmeDate` = ?,`startTime` = ?,`endTime` = ?,`programmeTitle` = ?,`programmeDesc` = ? WHERE `uid` = ?";
    }

    @Override
    public final void i(L3.j_2 supportStatement, Object obj) {
        EPGModelDescription description = (EPGModelDescription) obj;
        // Placeholders 1 to 8 follow the SET column order exactly.
        supportStatement.w3(1, description.getUid());
        supportStatement.w3(2, description.getConnectionId());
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
        // Placeholder 9 is the WHERE uid. It gets the same value as placeholder 1, so only the row
        // with this uid changes, and an unknown uid changes nothing.
        supportStatement.w3(9, description.getUid());
    }
}
