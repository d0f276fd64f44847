/*
 * Runs a prepared query against the EPG DAO's database and returns the first column of the first
 * row as a Long, or 0 when the result is empty; the cursor and query are released in finally.
 */
package app.connection;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstRowLongCallable implements Callable<Long> {
    public final RoomSQLiteQuery statement;
    public final EpgDao dao;

    public FirstRowLongCallable(EpgDao epgDao, RoomSQLiteQuery statement) {
        this.dao = epgDao;
        this.statement = statement;
    }

    @Override
    public final Long call() {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            if (query.moveToFirst()) {
                Long value = Long.valueOf(query.getLong(0));
                return value;
            }
            Long defaultValue = 0L;
            return defaultValue;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
