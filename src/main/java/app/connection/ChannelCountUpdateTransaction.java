/*
 * Runs the dao's shared prepared statement once as an update or delete inside a database
 * transaction, and returns Kotlin's Unit so the task fits a Unit-typed Callable.
 */
package app.connection;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class ChannelCountUpdateTransaction implements Callable {
    public final SeriesDao dao;

    public ChannelCountUpdateTransaction(SeriesDao dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement acquire = this.dao.statementHolder.acquire();
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction ends before the statement is released; if the update threw, it ends
            // without being marked successful and is rolled back.
            this.dao.database.endTransaction();
            this.dao.statementHolder.release(acquire);
        }
    }
}
