/*
 * Runs a prepared query on the EPG DAO's database and returns column 0 of the first row boxed as a
 * Long, or 0 when no row comes back. It is declared as a raw Callable, so callers receive an
 * Object.
 */
package app.connection;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstRowLongOrZeroCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final EpgDao dao;

    public FirstRowLongOrZeroCallable(EpgDao epgDao, RoomSQLiteQuery statement) {
        this.dao = epgDao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            if (query.moveToFirst()) {
                Long value = Long.valueOf(query.getLong(0));
                return value;
            }
            Long defaultValue = Long.valueOf(0L);
            return defaultValue;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
