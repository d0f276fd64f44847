/*
 * Lets Room insert EPGModelDescription entities by binding each field to one position of a fixed
 * INSERT statement, with the eight columns bound in the order the SQL lists them.
 */
package app.connection;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription;

public final class EpgInsertAdapter extends EntityInsertionAdapter<EPGModelDescription> {
    public EpgInsertAdapter(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `EPGModelDescription` (`uid`,`connectionId`,`epgChannelId`,`programmeDate`,`startTime`,`endTime`,`programmeTitle`,`programmeDesc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportStatement, EPGModelDescription description) {
        supportStatement.bindLong(1, description.getUid());
        supportStatement.bindLong(2, description.getConnectionId());
        // Each nullable text field is bound as SQL NULL when it is absent, while the uid,
        // connectionId and the two times are bound directly as longs.
        if (description.getEpgChannelId() == null) {
            supportStatement.bindNull(3);
        } else {
            supportStatement.bindString(3, description.getEpgChannelId());
        }
        if (description.getProgrammeDate() == null) {
            supportStatement.bindNull(4);
        } else {
            supportStatement.bindString(4, description.getProgrammeDate());
        }
        supportStatement.bindLong(5, description.getStartTime());
        supportStatement.bindLong(6, description.getEndTime());
        if (description.getProgrammeTitle() == null) {
            supportStatement.bindNull(7);
        } else {
            supportStatement.bindString(7, description.getProgrammeTitle());
        }
        if (description.getProgrammeDesc() == null) {
            supportStatement.bindNull(8);
        } else {
            supportStatement.bindString(8, description.getProgrammeDesc());
        }
    }
}
