/*
 * Runs one bound statement for a single uid inside a transaction and returns Unit; if execution
 * throws, the transaction is ended without being marked successful, so its work is rolled back.
 */
package app.connection;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByUidCallable implements Callable {
    public final ConnectionContentDao dao;
    public final long uid;

    public DeleteByUidCallable(ConnectionContentDao dao, long uid) {
        this.dao = dao;
        this.uid = uid;
    }

    @Override
    public final Object call() {
        // The statement is acquired before the transaction opens and is released in finally, so
        // later calls can acquire it again.
        SupportSQLiteStatement statement = dao.insertLiveChannelSc.acquire();
        statement.bindLong(1, uid);
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.insertLiveChannelSc.release(statement);
        }
    }
}
