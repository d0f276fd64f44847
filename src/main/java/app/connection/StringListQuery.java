/*
 * Runs a prepared query and collects the first column of each row as a string, keeping SQL NULL as
 * null entries.
 */
package app.connection;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StringListQuery implements Callable<List<String>> {
    public final CategoryNameDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public StringListQuery(CategoryNameDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<String> call() {
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so any further columns the query selects are ignored; an
                // empty result gives an empty list.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }
}
