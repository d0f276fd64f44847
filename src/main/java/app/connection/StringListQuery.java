package app.connection;

import android.database.Cursor;

import androidx.room.F0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Returns the first column of every row as a string. NULL entries stay null, and the list is
 * empty, never null, when there are no rows.
 */
public final class StringListQuery implements Callable {
    public final StringListDao dao;
    public final F0_2 statement;

    public StringListQuery(StringListDao dao, F0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = E3.b_2.f(dao.database, statement, false, null);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The column is read by position 0, not by name, so the query must select the
                // wanted column first.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }
}
