/*
 * Lets Room update an EPGModelDescription by binding every field of the entity into an UPDATE that
 * rewrites all eight columns of the row whose uid matches.
 */
package app.connection;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription;

public final class EpgUpdateAdapter extends EntityDeletionOrUpdateAdapter<EPGModelDescription> {
    public EpgUpdateAdapter(PSDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT fails the statement on a constraint conflict. uid appears both in SET and in
        // WHERE, so the statement takes nine bound values.
        return "UPDATE OR ABORT `EPGModelDescription` SET `uid` = ?,`connectionId` = ?,`epgChannelId` = ?,`programmeDate` = ?,`startTime` = ?,`endTime` = ?,`programmeTitle` = ?,`programmeDesc` = ? WHERE `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportStatement, EPGModelDescription description) {
        supportStatement.bindLong(1, description.getUid());
        supportStatement.bindLong(2, description.getConnectionId());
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
        // Position 9 fills the WHERE clause with the same uid as position 1, so the key is
        // rewritten to itself, and an entity whose uid matches no row changes nothing.
        supportStatement.bindLong(9, description.getUid());
    }
}
