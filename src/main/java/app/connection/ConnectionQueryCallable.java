/*
 * Runs a prepared ConnectionInfoModel query and maps each row with
 * ConnectionInfoQueryCallable.readRow; getAllConnections uses it. The callable owns its query and
 * releases it after the single call, together with the cursor.
 */
package app.connection;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Maps every row of a ConnectionInfoModel query; the list is empty, never null, with no rows. */
public final class ConnectionQueryCallable implements Callable<List<ConnectionInfoModel>> {
    public final RoomSQLiteQuery statement;
    public final ConnectionDaoImpl dao;

    public ConnectionQueryCallable(ConnectionDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<ConnectionInfoModel> call() {
        // false asks for no cursor copy, and null means the query gets no cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // The list is sized to the cursor's row count up front.
            List<ConnectionInfoModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(ConnectionInfoQueryCallable.readRow(cursor, dao));
            }
            return list;
        } finally {
            // The cursor is closed and the query released even when readRow throws.
            cursor.close();
            statement.release();
        }
    }
}
