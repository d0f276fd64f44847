/*
 * Runs a bound query on the dao's database and returns the first column of the first row as a
 * Long.
 */
package app.connection;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;


import java.util.concurrent.Callable;

public final class FirstLongQuery implements Callable<Long> {
    public final SeriesDao dao;

    public final RoomSQLiteQuery statement;

    public FirstLongQuery(SeriesDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Long call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Falls back to 0 when the query returns no row.
            return Long.valueOf(cursor.moveToFirst() ? cursor.getLong(0) : 0);
        } finally {
            cursor.close();
            // This runs in the finally block after close, so the query is released even when
            // reading the cursor throws.
            this.statement.release();
        }
    }
}
